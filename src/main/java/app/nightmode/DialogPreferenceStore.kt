/*
 * Both writes open the default preferences and resolve the key through the context held by
 * AppContext, so setContext must have run first; apply saves in the background.
 */
package app.nightmode

import androidx.preference.PreferenceManager

/** Writes default shared preferences keyed by a string resource id. */
object DialogPreferenceStore {
    fun setPreference(keyRes: Int, value: Any) {
        val editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
        val key = AppContext.getContext().getString(keyRes)
        // Any type other than Int or Boolean is stored as its string form, so a Long 5 is saved as
        // "5".
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun removePreference(keyRes: Int) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
            .remove(AppContext.getContext().getString(keyRes)).apply()
    }
}
