/*
 * Plays whole games from the launcher and checks the round screens, scores, ranking and what the
 * host writes for the other device. The other device is played by writing into the room node
 * directly: guestTips sets its tip, read fetches one value, and hostSends writes both players and
 * the round state as a host would. Lists are read through rows, which binds every adapter position
 * to a fresh view holder, so off-screen rows count too. Each test resets the round counter first,
 * because PlayerDevice keeps it from one test to the next.
 */
package com.g.project.egyszamjatek

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.device.PlayerDevice
import com.davidmiguel.numberkeyboard.NumberKeyboard
import com.g.project.egyszamjatek.numbergame.OpponentFinder
import com.g.project.egyszamjatek.numbergame.Player
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Rounds, results and ranking, played from the launcher. The app hosts with robots (local)
 * or with a guest (online), or joins as a guest; the test plays the other device through the room
 * in the database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RoundTest {
    /**
     * The guest's key under players; the same string is read back in the path players/<key>/point.
     */
    private val guest = "02:00:00:00:00:02"
    /**
     * A getter, because the room's name is built from the game's code, which exists only once
     * hosting has begun.
     */
    private val room get() = FirebaseDatabase.getInstance().getReference("games").child(MyApp.myGame.code + "_4_c")

    /** The round counter is process state: every test starts as a fresh process would. */
    @Before
    fun freshProcess() = PlayerDevice.setRound(1)

    @Test
    fun aRoundIsPlayedWithRobotsAndAGuestAndScored() {
        host("Online, with a code", "Robi", "Robo")
        // The first four texts are the round title, the points, the prompt and the pad's display,
        // which starts at 0.
        assertEquals(listOf("Round 1", "Your points: 0", "Your number:", "0"), Phone.screen().take(4))
        key("OK")
        // OK with nothing typed shows the range message and sends nothing.
        assertEquals("Enter a number from 1 to 99.", Phone.toast())
        key("1"); key("0"); key("0")
        assertEquals("10", Phone.screen()[3]) // the pad takes two digits
        // Two deletes clear the 10, so the host sends 7.
        key("⌫"); key("⌫"); key("7"); key("OK")
        // With the host's number in, the screen counts only the guest still to answer; the robots
        // are not counted.
        assertEquals("0 of 1 number received", Phone.screen()[0])
        guestTips(3)
        Phone.waitFor("Numbers and points")

        // results maps each row's name to its points and number.
        val shown = results()
        assertEquals(setOf("Host", "Guest", "Robi", "Robo"), shown.keys)
        // The host's and guest's numbers are the ones typed and written; the robots' numbers are
        // random, so only their range is checked.
        assertEquals(7 to 3, shown["Host"]!!.second to shown["Guest"]!!.second)
        assertTrue(listOf("Robi", "Robo").all { shown[it]!!.second in 1..5 }) // the robots drew
        // Points are checked against the lowest-unique-number rule, applied to the numbers shown,
        // because the robots make the winner vary.
        assertWinnerScored(shown)
        assertEquals("Round 1", Phone.screen()[0])
        // Exactly one row carries the own-device marker, and it is the host's.
        assertTrue(rows().single { it.startsWith("*") }.startsWith("*Host:"))
        assertTrue(Phone.screen().containsAll(listOf("[Next]", "[Finish the game]")))
        // what the guest's device reads: round 1 result, its point if newly won
        assertEquals("1-2", read("_r&p"))
        // The guest's point reads "1+" when the guest won and "0" otherwise, as the host wrote it.
        assertEquals(if (shown["Guest"]!!.first == 1) "1+" else "0", read("players/$guest/point").toString())
    }

    @Test
    fun nextStartsRoundTwoAndFinishLeadsToTheRanking() {
        host("Online, with a code")
        // Host 3 and guest 7: 3 is unique and lowest, so the host takes round 1 and starts round 2
        // with one point.
        key("3"); key("OK"); guestTips(7)
        Phone.waitFor("Numbers and points")
        Phone.press("Next")
        // The guest answers with tip 0, and the host waits for that before round 2 opens.
        guestTips(0) // the guest is ready
        Phone.waitFor("Round 2")
        assertEquals(listOf("Round 2", "Your points: 1"), Phone.screen().take(2))
        assertEquals("2-1", read("_r&p"))

        key("5"); key("OK"); guestTips(5) // a shared number wins nothing
        Phone.waitFor("Numbers and points")
        assertEquals(listOf("Round 2", "You did not win this round."), Phone.screen().take(2))
        // The host keeps its round-1 point and the guest stays at 0; both rows show 5.
        assertEquals(listOf("*Host: 1 point number 5", "Guest: 0 points number 5"), rows())
        Phone.press("Finish the game")
        // The guest answers with 0 again before the ranking opens.
        guestTips(0)
        Phone.waitFor("Ranking")
        assertEquals("2-3", read("_r&p"))
    }

    @Test
    fun theRankingOrdersByPointsAndGoesBackToTheMainMenu() {
        // A local game has no guest, so the ranking lists the host and the two robots.
        host("Local network", "Robi", "Robo")
        key("9"); key("OK")
        Phone.waitFor("Numbers and points")
        // Round points are kept by name, to compare with the ranking after finishing.
        val points = results().mapValues { it.value.first }
        Phone.press("Finish the game")
        Phone.waitFor("Ranking")

        val ranking = rows()
        // The rank is the first word after any own-device marker is removed, so ranks read I.,
        // II., III.
        assertEquals(listOf("I.", "II.", "III."), ranking.map { it.removePrefix("*").split(" ")[0] })
        // Ranking rows split on spaces as rank, name, points and label, so index 2 is the points;
        // this depends on names without spaces.
        val shownPoints = ranking.map { it.split(" ")[2].toInt() }
        assertEquals(shownPoints.sortedDescending(), shownPoints)
        // Every name keeps the points it had after round 1.
        assertEquals(points, ranking.associate { it.split(" ").let { p -> p[1] to p[2].toInt() } })
        assertEquals(listOf("Host"), ranking.filter { it.startsWith("*") }.map { it.split(" ")[1] })
        Phone.press("Main menu")
        assertEquals(listOf("Egyszámjáték", "[Host a game]"), Phone.screen().take(2))
    }

    @Test
    fun theGuestLeavingMidRoundResetsTheGame() {
        host("Online, with a code")
        key("4"); key("OK")
        room.child("players").child(guest).removeValue() // the guest has left
        Phone.idle()
        // The host stops waiting for the missing answer; a confirm dialog asks whether to go on.
        Phone.press("Go on without them")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("1 player has not answered yet. Go on without them?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Phone.idle()
        // With the guest gone only the host is left, so the game ends and the main menu returns.
        assertEquals("Not enough players are left. The game ends.", Phone.toast())
        assertEquals(listOf("Egyszámjáték", "[Host a game]"), Phone.screen().take(2))
    }

    @Test
    fun swipingTheAppAwayWhileTheHostWaitsReleasesTheRoom() {
        host("Online, with a code")
        key("4"); key("OK")
        // The service intent queued when the app started is used to deliver onTaskRemoved.
        Phone.removeTask(shadowOf(Phone.app).nextStartedService)
        // read gives null when the value is missing, whether the host field or the whole room was
        // removed.
        assertNull(read("host"))
    }

    @Test
    fun aGuestSendsItsNumbersAndFollowsTheHostToTheRanking() {
        // The other device's key, which also serves as the room's host.
        val anna = "02:00:00:00:00:0a"
        val games = FirebaseDatabase.getInstance().getReference("games")
        val hostRoom = games.child("g7x2_4_c")
        // The room exists before the app joins: round state, host key, and the host's player entry
        // with point and tip 0.
        hostRoom.setValue(hashMapOf("_r&p" to "0-0", "host" to anna, "players" to hashMapOf(anna to hashMapOf("name" to "Anna", "point" to 0, "tip" to 0))))
        fun hostSends(state: String, me: Pair<Int, String>, her: Pair<Int, String>) { // as the host's sync writes it
            // updateChildren replaces each player's entry as a whole, so both entries carry name,
            // tip and point on every write.
            hostRoom.child("players").updateChildren(hashMapOf<String, Any>(
                MyApp.myGame.deviceMac to hashMapOf("name" to "Bob", "tip" to me.first, "point" to me.second),
                anna to hashMapOf("name" to "Anna", "tip" to her.first, "point" to her.second)))
            hostRoom.child("_r&p").setValue(state)
            Phone.idle()
        }
        // This device's tip as stored in the host's room; toString turns the stored number into
        // text and a missing value into "null".
        fun myTip() = read("players/${MyApp.myGame.deviceMac}/tip", hostRoom).toString()
        PreferenceManager.getDefaultSharedPreferences(Phone.app).edit().putInt("version", 21).commit()
        Phone.start()
        // The typed code matches the room created above, so the app joins that room.
        Phone.press("Join a game"); Phone.press("Online"); Phone.type("g7x2"); Phone.press("Join"); Phone.type("Bob"); Phone.press("OK")

        // The first state write shows round 1 with no points for either player.
        hostSends("1-1", 0 to "0", 0 to "0")
        assertEquals(listOf("Round 1", "Your points: 0"), Phone.screen().take(2))
        key("6"); key("OK")
        // The pad's OK writes the tip straight into this device's entry in the host's room.
        assertEquals("6", myTip())
        assertEquals("Waiting for the host…", Phone.screen()[0])
        // In the host's result this device's 6 is the lowest unique number, and its point is
        // written as "1+".
        hostSends("1-2", 6 to "1+", 8 to "0")
        assertEquals(listOf("Round 1", "You won this round!"), Phone.screen().take(2))
        assertEquals(listOf("*Bob: 1 point number 6", "Anna: 0 points number 8"), rows())
        assertFalse(Phone.screen().contains("[Finish the game]")) // the host decides
        Phone.press("Next")
        // Next writes tip 0, which tells the host this device is ready.
        assertEquals("0", myTip()) // ready
        hostSends("2-1", 0 to "1", 0 to "0")
        assertEquals(listOf("Round 2", "Your points: 1"), Phone.screen().take(2))
        key("2"); key("OK")
        // Both send 2, so nobody scores in round 2.
        hostSends("2-2", 2 to "1", 2 to "0")
        Phone.press("Next")
        hostSends("2-3", 0 to "1", 0 to "0")
        // On the ranking this device's row is marked and ranked first with its one point.
        assertEquals(listOf("*I. Bob 1 point", "II. Anna 0 points"), rows())
    }

    @Test
    fun theWinnerIsTheLowestNumberNobodyElseChose() {
        val game = MyApp.myGame
        fun players(vararg tips: Int) {
            game.players.clear()
            // Player i is named P<i>; player 0 takes this device's MAC and the others "0" followed
            // by the index, so player 2's MAC is "02".
            tips.forEachIndexed { i, tip -> game.players.add(Player(Phone.app, "P$i", if (i == 0) game.deviceMac else "0$i").apply { this.tip = tip }) }
        }
        players(4, 2, 2, 9); assertEquals("00:00:00:00:00:00", OpponentFinder.findUniqueMac()) // 2 is shared: 4 wins
        // Of 8, 1, 3 and 1, the 1 is shared, so player 2's 3 is the lowest unique number.
        players(8, 1, 3, 1); assertEquals("02", OpponentFinder.findUniqueMac())
        players(3, 3, 5, 5); assertEquals("-", OpponentFinder.findUniqueMac()) // every number shared: nobody
    }

    /** Launcher → Host a game → [mode] → name → robots (online: the guest joins) → Start. */
    private fun host(mode: String, vararg robots: String) {
        // commit stores the version before the launcher reads it.
        PreferenceManager.getDefaultSharedPreferences(Phone.app).edit().putInt("version", 21).commit()
        Phone.start()
        Phone.press("Host a game")
        Phone.press(mode)
        Phone.type("Host")
        Phone.press("OK")
        // Online rooms get the guest's entry once the room exists; a local game has no guest.
        if (mode != "Local network") {
            room.child("players").child(guest).setValue(hashMapOf<String, Any>("name" to "Guest", "point" to 0, "tip" to 0))
            Phone.idle()
        }
        for (name in robots) {
            // Each robot is added through the popup that the Add-a-robot icon opens, named with
            // the given string.
            Phone.find(Phone.activity.window.decorView) { it is ImageView && it.contentDescription == "Add a robot" }!!.performClick()
            Phone.idle()
            val popup = shadowOf(Phone.app).latestPopupWindow.contentView
            (Phone.find(popup) { it is EditText } as EditText).setText(name)
            Phone.find(popup) { it is Button && it.text == "Add" }!!.performClick()
            Phone.idle()
        }
        Phone.press("Start")
        Phone.waitFor("Your number:") // locally the game screen opens from a background thread
    }

    /** The guest's device writes its number into its entry of the room. */
    private fun guestTips(tip: Int) {
        // updateChildren changes only tip and keeps the guest's name and point.
        room.child("players").child(guest).updateChildren(hashMapOf<String, Any>("tip" to tip))
        Phone.idle()
    }

    private fun read(path: String, at: DatabaseReference = room): Any? {
        var value: Any? = null
        // The single read answers on the looper, so value is returned only after a short idle; a
        // missing path leaves it null.
        at.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        Phone.idle(10)
        return value
    }

    private fun key(label: String) {
        // Only buttons whose grandparent is the NumberKeyboard qualify, so a screen button with
        // the same text, such as OK, is not pressed.
        Phone.find(Phone.activity.window.decorView) { it is Button && it.text == label && it.parent.parent is NumberKeyboard }!!.performClick()
        Phone.idle(100)
    }

    /** The rows of the list shown (all of them, as scrolling shows them), "*" before the one marked as this device's own. */
    private fun rows(): List<String> {
        val list = Phone.find(Phone.activity.window.decorView) { it is RecyclerView } as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets a fresh holder of view type 0 bound to it; the own-device marker is
        // the visibility of its me icon.
        return (0 until adapter.itemCount).map { i ->
            val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView as ViewGroup
            (if (row.findViewById<ImageView>(R.id.me).visibility == View.VISIBLE) "*" else "") + texts(row)
        }
    }

    /**
     * Only direct TextView children with text are joined by spaces, so a result row reads like
     * "Host: 1 point number 7".
     */
    private fun texts(row: ViewGroup) = (0 until row.childCount).map { row.getChildAt(it) }
        .filterIsInstance<TextView>().filter { it.text.isNotBlank() }.joinToString(" ") { it.text }

    /** Result rows "name: n point(s)", "number t" as name → (points, number). */
    private fun results(): Map<String, Pair<Int, Int>> = rows().associate { row ->
        val (name, points, number) = Regex("\\*?(.+): (\\d+) points? number (\\d+)").matchEntire(row)!!.destructured
        name to (points.toInt() to number.toInt())
    }

    /** Round 1's points follow the rule on the numbers shown: the lowest number nobody else chose, one point. */
    private fun assertWinnerScored(shown: Map<String, Pair<Int, Int>>) {
        val numbers = shown.mapValues { it.value.second }
        // Numbers chosen exactly once are kept, and the lowest of them names the winner; for 7, 3,
        // 2 and 2 the winner is the one with 3, and if every number is shared the winner is null
        // and every expected point is 0.
        val winner = numbers.filter { (_, n) -> numbers.values.count { it == n } == 1 }.minByOrNull { it.value }?.key
        assertEquals(shown.keys.associateWith { if (it == winner) 1 else 0 }, shown.mapValues { it.value.first })
        // The second screen text is the round message for this device.
        assertEquals(if (winner == "Host") "You won this round!" else "You did not win this round.", Phone.screen()[1])
    }
}
