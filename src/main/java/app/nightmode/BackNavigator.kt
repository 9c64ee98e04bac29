/*
 * Moves the NavController of the fragment's host, either up one level or along a navigation action
 * id.
 */
package app.nightmode

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Navigates a fragment's NavController back, or along an action. */
object BackNavigator {
    fun navigate(fragment: Fragment) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }

    fun navigate(fragment: Fragment, actionId: Int) {
        NavHostFragment.findNavController(fragment).navigate(actionId)
    }
}
