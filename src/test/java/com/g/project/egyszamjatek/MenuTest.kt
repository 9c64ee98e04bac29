/*
 * Checks the main menu and the settings screen: the screen each menu button opens and the
 * connection type it sets, that language and night-mode choices recreate the activity with new
 * strings or a new theme, the minutes dialog's limits and saved value, and that a stored theme and
 * language apply from the first screen. Settings change by tapping a RecyclerView row and picking
 * from the AlertDialog list that opens. Picking recreates MainActivity, so choose looks up the
 * resumed activity again, and later Phone calls then act on the new one. Preferences are written
 * with commit, so they are stored before the launcher reads them.
 */
package com.g.project.egyszamjatek

import android.app.Activity
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.g.project.game.utils.ConnectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class])
class MenuTest {
    /**
     * A getter, so each use reads the default preferences of the current application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(Phone.app)

    /** Starts from the launcher after the intro was seen (version 21 stored): the main screen. */
    private fun startAtMain() {
        prefs.edit().putInt(Phone.app.getString(R.string.version), 21).commit()
        Phone.start()
    }


    /** Taps the settings row titled [label] (the row, not its title, takes the tap). */
    private fun tapRow(label: String) {
        var row = Phone.find(Phone.activity.window.decorView) { it is TextView && it.text == label }!!
        // Climbs until the parent is the RecyclerView, which leaves row as the list item that owns
        // the click listener.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Phone.idle()
    }

    /** Picks [label] in the list dialog shown, then follows the screen the app recreates. */
    private fun choose(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The position is found by matching each adapter item's string with the label; first
        // throws NoSuchElementException if nothing matches.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }, 0)
        Phone.idle()
        // Phone.idle only follows activities started by intent, not a recreated one, so the single
        // resumed MainActivity is fetched from the lifecycle monitor; single fails on none or
        // several.
        Phone.activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it is MainActivity }
    }

    /**
     * With resolveRefs true the resolved color ends up in data, so it can be compared directly
     * with a color resource.
     */
    private fun background(activity: Activity) =
        TypedValue().also { activity.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data

    @Test
    fun menuButtonsOpenTheirScreens() {
        LoggedAnalytics.logged.clear()
        startAtMain()
        Phone.press("Host a game")
        // Host and join both lead to a mode screen; only the game's connection type tells which
        // one opened.
        assertTrue(Phone.screen().contains("[Local network]"))
        assertEquals(ConnectionType.SERVER, MyApp.myGame.type)
        Phone.back()
        Phone.press("Join a game")
        assertTrue(Phone.screen().contains("[Local network]"))
        assertEquals(ConnectionType.CLIENT, MyApp.myGame.type)
        Phone.back()
        Phone.press("Rules")
        assertTrue(Phone.screen().contains(Phone.app.getString(R.string.rules_text)))
        // Reading the rules must log its event with an empty parameter bundle.
        assertTrue(LoggedAnalytics.logged.contains("rules_were_read {}"))
        Phone.back()
        Phone.press("Settings")
        assertTrue(Phone.screen().containsAll(listOf("Minutes", "Language", "Night mode")))
    }

    @Test
    fun languageChangeRecreatesTheScreenInThatLanguage() {
        LoggedAnalytics.logged.clear()
        startAtMain()
        Phone.press("Settings")
        val before = Phone.activity
        tapRow("Language")
        choose("Magyar")
        // A different activity instance shows that the screen was recreated, not just relabeled.
        assertNotSame(before, Phone.activity)
        assertTrue(Phone.screen().containsAll(listOf("Percek", "Nyelv", "Éjszakai mód")))
        assertTrue(LoggedAnalytics.logged.contains("language=hu"))
    }

    @Test
    fun nightModeChangeRecreatesTheScreenInTheOtherTheme() {
        startAtMain()
        Phone.press("Settings")
        val night = ContextCompat.getColor(Phone.app, R.color.colorNightBlack)
        // The day theme must start with a background other than the night color, or the later
        // checks would prove nothing.
        assertTrue(background(Phone.activity) != night)
        tapRow("Night mode")
        choose("Night")
        assertEquals(night, background(Phone.activity))
        tapRow("Night mode")
        choose("Day")
        assertTrue(background(Phone.activity) != night)
    }

    @Test
    fun minutesDialogStepsWithinItsLimitsAndSaves() {
        startAtMain()
        Phone.press("Settings")
        // With no minutes stored, the row shows 5.
        assertTrue(Phone.screen().contains("5 minutes"))
        tapRow("Minutes")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val number = dialog.findViewById<TextView>(R.id.edit)!!
        val less = dialog.findViewById<View>(R.id.less)!!
        val more = dialog.findViewById<View>(R.id.more)!!
        // From 5, four taps on more reach 1: in this dialog more lowers the number and less raises
        // it, within 1 to 15.
        repeat(4) { more.performClick() }
        assertEquals("1", number.text.toString())
        // A fifth tap stays at 1 and shows the minimum message.
        more.performClick()
        assertEquals("1", number.text.toString())
        assertEquals(Phone.app.getString(R.string.s_dialog_toast_minimum), Phone.toast())
        // Fourteen taps on less climb from 1 to 15; one more stays at 15 and shows the maximum
        // message.
        repeat(14) { less.performClick() }
        assertEquals("15", number.text.toString())
        less.performClick()
        assertEquals("15", number.text.toString())
        assertEquals(Phone.app.getString(R.string.s_dialog_toast_maximum), Phone.toast())
        // One tap on more goes back to 14, which the positive button saves both to the row summary
        // and to preferences under dialog_key.
        more.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Phone.idle()
        assertTrue(Phone.screen().contains("14 minutes"))
        assertEquals(14, prefs.getInt(Phone.app.getString(R.string.dialog_key), 0))
    }

    @Test
    fun savedThemeAndLanguageApplyToEveryScreenAtStart() {
        // All three values are stored before the app starts: the language, the night-mode state
        // and the flag that marks night mode as configured.
        prefs.edit().putString(Phone.app.getString(R.string.language_key), "hu")
            .putString(Phone.app.getString(R.string.night_mode_state_key_api29), "true")
            .putBoolean(Phone.app.getString(R.string.night_mode_configured), true).commit()
        val night = ContextCompat.getColor(Phone.app, R.color.colorNightBlack)
        Phone.start()
        // The locale is checked on the first activity, before Skip; the theme is checked after
        // Skip and again on the settings screen.
        assertEquals("hu", Phone.activity.resources.configuration.locales[0].language)
        Phone.press("Skip")
        assertEquals(night, background(Phone.activity))
        Phone.press("Beállítások")
        assertTrue(Phone.screen().containsAll(listOf("Percek", "Nyelv")))
        assertEquals(night, background(Phone.activity))
    }
}
