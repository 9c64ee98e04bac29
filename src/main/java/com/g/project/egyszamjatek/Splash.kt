/*
 * Chooses the first screen at launch from the stored version integer in the default shared
 * preferences. A missing value opens the intro as a fresh install, a value below 21 opens the
 * update intro, and anything else opens MainActivity. onStart also passes the launch Intent's data
 * to the shared GameManager.
 */
package com.g.project.egyszamjatek

import android.content.Context
import android.content.Intent
import android.view.Window
import androidx.preference.PreferenceManager
import app.ui.base.SplashActivity
import app.nightmode.DialogPreferenceStore
import app.nightmode.AppContext

class Splash : SplashActivity() {
    override fun navigateToMain(packageContext: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
        val key = AppContext.getContext().getString(R.string.version)
        // If the stored value is not an int, getInt throws, so the key is removed and -1 is
        // written back. The launch is then treated as a fresh install.
        val prev = try {
            preferences.getInt(key, -1)
        } catch (e: Exception) {
            preferences.edit().remove(key).apply()
            (-1).also { DialogPreferenceStore.setPreference(R.string.version, it) }
        }

        // Older versions see the intro; a missing value (-1) means a fresh install
        if (prev < 21) {
            if (prev == -1) {
                startActivity(Intent(packageContext, IntroActivity::class.java).putExtra("new", ""))
                return
            }
            startActivity(Intent(packageContext, IntroActivity::class.java))
            return
        }
        startActivity(Intent(packageContext, MainActivity::class.java))
    }

    /**
     * Empty override, so this splash leaves the window as it is.
     */
    override fun configureWindow(window: Window) {}

    override fun onStart() {
        super.onStart()
        val game = MyApp.requireGame()
        // intent.data is passed unchanged and may be null when the app is launched without a URI.
        game.handleUri(intent.data)
    }
}
