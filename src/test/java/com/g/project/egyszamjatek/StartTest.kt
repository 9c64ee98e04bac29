/*
 * Robolectric checks of launch routing. The integer stored in default preferences under the
 * version string picks the install intro, the update intro or MainActivity. Leaving the intro by
 * Skip or Done stores 21 and finishes the intro.
 */
package com.g.project.egyszamjatek

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Phone.app)
    private val version get() = Phone.app.getString(R.string.version)

    /**
     * Each id is turned into its text, which must appear somewhere in Phone.screen().
     */
    private fun shows(vararg texts: Int) = texts.forEach { assertTrue(Phone.screen().contains(Phone.app.getString(it))) }

    @Test
    fun storedVersionPicksTheFirstScreen() {
        Phone.start()
        assertTrue(Phone.activity is IntroActivity)
        shows(R.string.intro_install_title, R.string.intro_install_text)
        // 20 is below the 21 the intro writes, so the update slides show; 21 itself opens
        // MainActivity.
        prefs.edit().putInt(version, 20).commit()
        Phone.start()
        assertTrue(Phone.activity is IntroActivity)
        shows(R.string.intro_update_title, R.string.intro_update_text)
        prefs.edit().putInt(version, 21).commit()
        Phone.start()
        assertTrue(Phone.activity is MainActivity)
        prefs.edit().putString(version, "21").commit() // stored with another type: reset, as a fresh install
        // The second start still shows the install slides, so merely showing the intro does not
        // store 21.
        repeat(2) {
            Phone.start()
            shows(R.string.intro_install_title, R.string.intro_install_text)
        }
    }

    @Test
    fun skipAndDoneStoreTheVersionAndOpenTheMainScreen() {
        val intro = Phone.start()
        Phone.press("Skip")
        assertTrue(Phone.activity is MainActivity)
        assertTrue(intro.isFinishing) // Back from the main screen leaves the app
        assertEquals(21, prefs.getInt(version, -1))

        prefs.edit().remove(version).commit()
        Phone.start()
        // From the first slide, three Next presses reach dark mode, local and remote; remote is
        // last, since Done follows.
        for (title in listOf(R.string.intro_darkmode_title, R.string.intro_local_title, R.string.intro_remote_title)) {
            Phone.press("Next")
            shows(title)
        }
        val last = Phone.activity
        Phone.press("Done")
        assertTrue(Phone.activity is MainActivity)
        assertTrue(last.isFinishing)
        assertEquals(21, prefs.getInt(version, -1))
    }
}
