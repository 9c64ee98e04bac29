/*
 * A preference holding an int that is read from the persisted store or the XML default, then saved
 * and shown as a plural summary; updateValue is the one path that sets, stores and displays it.
 */
package com.g.project.game.dialog

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.g.project.game.R

class NumberDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DialogPreference(context, attrs) {

    var value = 0
        private set

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any =
        a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        val persisted = getPersistedInt(value)
        // A non-null default wins over the stored int, so default 5 with stored 3 gives 5; the
        // stored read falls back to the current value.
        updateValue(defaultValue as Int? ?: persisted)
    }

    override fun getDialogLayoutResource(): Int = R.layout.pref_dialog_number

    fun updateValue(newValue: Int) {
        value = newValue
        persistInt(value)
        // The value both picks the plural form and fills the format argument.
        setSummary(context.resources.getQuantityString(R.plurals.dialog_summary, value, value))
    }
}
