/*
 * Hides the soft keyboard through the view that currently holds focus in the activity; with no
 * focused view it does nothing.
 */
package app.navigation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.closeKeyboard() {
    val view = currentFocus
    if (view != null) {
        val imm: InputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view.getWindowToken(),
            0
        )
    }
}
