/*
 * Drives the game from the launcher through Phone and checks three things: the Info balloon's text
 * on each game screen, the analytics a one-round game records, and what removing the task ends.
 * LoggedAnalytics is registered as a Robolectric shadow, so every logEvent and setUserProperty
 * call the app makes lands in one shared list. Tests that read that list clear it first, because
 * it lives in a companion object and outlives each test. hostLocalGameWithRobots must run before
 * balloonText, which taps the Info icon of the game screen.
 */
package com.g.project.egyszamjatek

import android.content.pm.ServiceInfo
import android.net.nsd.NsdManager
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.g.project.game.utils.ClearFromRecentService
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.firebase.analytics.FirebaseAnalytics
import com.g.project.egyszamjatek.numbergame.Player
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** Keeps what the app hands to the served FirebaseAnalytics, which collects nothing under Robolectric. */
@Implements(FirebaseAnalytics::class)
class LoggedAnalytics {
    /**
     * Shared by all tests and shadow instances of the run; entries keep call order, "name
     * {key=value, ...}" for an event and "name=value" for a user property.
     */
    companion object { val logged = mutableListOf<String>() }

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        // A null Bundle gives "name null"; otherwise each key maps to its value, so an event
        // logged with tip 42 reads "new_tip {tip=42}".
        logged += "$name ${params?.keySet()?.associateWith { params.get(it) }}"
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        logged += "$name=$value"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class])
class InfoTest {
    /** Main screen → Host a game → Local network → name "Ann" → two robots → Start: the game screen. */
    private fun hostLocalGameWithRobots() {
        Phone.start()
        Phone.press("Skip"); Phone.press("Host a game"); Phone.press("Local network")
        Phone.type("Ann"); Phone.press("OK")
        // The robot button is found by content description because it has no text that press could
        // match.
        Phone.find(Phone.activity.window.decorView) { it.contentDescription == "Add a robot" }!!.performClick()
        Phone.idle()
        // The robot popup is read from the latest PopupWindow Robolectric recorded, not from the
        // activity's view tree.
        val popup = shadowOf(Phone.app).latestPopupWindow.contentView
        (Phone.find(popup) { it is SeekBar } as SeekBar).progress = 2
        // With the seek bar set to 2 just above, saving adds two robots, which gameLogsItsEvents
        // expects as "players_and_robots=1 - 2".
        Phone.find(popup) { it.id == R.id.random_save }!!.performClick()
        Phone.idle()
        Phone.press("Start")
        Phone.waitFor("Your number:") // the game screen opens from a background thread
    }

    private fun balloonText(): String {
        // The popup recorded before the tap lets the test prove that the tap opened a new one,
        // rather than re-reading an old popup.
        val before = shadowOf(Phone.app).latestPopupWindow
        Phone.find(Phone.activity.window.decorView) { it.contentDescription == "Info" }!!.performClick()
        Phone.idle(100)
        val popup = shadowOf(Phone.app).latestPopupWindow
        assertNotSame(before, popup)
        assertTrue(popup.isShowing)
        // The first shown TextView with text is taken as the balloon's text.
        return (Phone.find(popup.contentView) { it is TextView && it.text.isNotEmpty() } as TextView).text.toString()
    }

    @Test
    fun infoIconShowsThisDevice() {
        hostLocalGameWithRobots()
        // The expected text is built from the host's name and the game's device MAC, so it holds
        // for whatever value the device reports.
        val info = "Name: Ann\nDevice: " + MyApp.myGame.deviceMac
        assertEquals(info, balloonText())
        // Typing 4, 2 and OK submits 42 for round 1; the balloon must read the same on the results
        // screen and on the ranking.
        Phone.press("4"); Phone.press("2"); Phone.press("OK"); Phone.waitFor("[Finish the game]")
        assertEquals(info, balloonText())
        Phone.press("Finish the game"); Phone.waitFor("Ranking")
        assertEquals(info, balloonText())
    }

    @Test
    fun gameLogsItsEvents() {
        // The log is shared by every test in the run, so it is emptied before the game that fills
        // it.
        LoggedAnalytics.logged.clear()
        hostLocalGameWithRobots()
        Phone.press("4"); Phone.press("2"); Phone.press("OK"); Phone.waitFor("[Finish the game]")
        Phone.press("Finish the game"); Phone.waitFor("Ranking")
        // The round's winner is read back from the player flagged isPlus, because the test does
        // not fix the robots' numbers; the expected winner_tip entry depends on who won.
        val winner = MyApp.myGame.players.single { (it as Player).isPlus } as Player
        // Order matters: the mode property when hosting starts, then the game start with one
        // player and two robots, the host's 42, the winner, and the finish after one round.
        assertEquals(listOf(
            "mode=-",
            "new_game_started {players_and_robots=1 - 2}",
            "new_tip {tip=42}",
            "winner_tip {tip_and_winner_type=${winner.tip} - ${if (winner.isRobot) "robot" else "player"}}",
            "game_has_finished {rounds_players_robots=1 - 1 & 2}"), LoggedAnalytics.logged)
    }

    private fun exists(room: DatabaseReference): Boolean {
        var found = false
        // The single-value read answers on the looper, so the flag is read only after idling; a
        // cancelled read leaves it false.
        room.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { found = snapshot.exists() }
            override fun onCancelled(error: DatabaseError) {}
        })
        Phone.idle(100)
        return found
    }

    @Test
    fun swipingAwayStopsTheLocalServiceAndReleasesTheOnlineGame() {
        Phone.start()
        // Phone.start leaves the app's started services in Robolectric's queue; the first one must
        // be ClearFromRecentService, and its intent is reused later to deliver onTaskRemoved.
        val started = shadowOf(Phone.app).nextStartedService
        assertEquals(ClearFromRecentService::class.java.name, started.component!!.className)
        // The manifest keeps it running when the task goes, so the system calls onTaskRemoved.
        assertEquals(0, Phone.app.packageManager.getServiceInfo(started.component!!, 0).flags and ServiceInfo.FLAG_STOP_WITH_TASK)
        Phone.press("Skip"); Phone.press("Host a game"); Phone.press("Local network")
        Phone.type("Ann"); Phone.press("OK")
        // The NsdManager shadow keeps a registration listener for each registered service, so a
        // present listener means the game is advertised on the local network.
        val nsd = shadowOf(Phone.app.getSystemService(NsdManager::class.java))
        val service = MyApp.myGame.nsd.getServiceInfo()
        assertNotNull(nsd.getRegistrationListener(service))
        Phone.removeTask(started)
        assertNull(nsd.getRegistrationListener(service))

        // The second start goes straight to the main screen, so no Skip is pressed.
        Phone.start()
        Phone.press("Host a game"); Phone.press("Online, open room")
        Phone.type("Ann"); Phone.press("OK")
        // getCurrentGame gives the open room's database node, which must exist while hosting and
        // be gone once the task is removed.
        val room = MyApp.myGame.database.getCurrentGame()
        assertTrue(exists(room))
        Phone.removeTask(started)
        assertFalse(exists(room))
    }
}
