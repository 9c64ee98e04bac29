/*
 * Robolectric tests that start from the main menu, host a room in each mode and check what the
 * host lobby shows and writes. The test plays the guests in two ways: over loopback sockets
 * against the app's registration port, or by writing player entries into the Firebase games node.
 * It reads results back from the player list, toasts, popups and the database. hostLobby must run
 * first, because room, join and listed all rely on the game and lobby it creates.
 */
package com.g.project.egyszamjatek

import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.g.project.game.utils.PlayerRegistry
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/** The host lobby, from the launcher: the room is made, players and robots are listed, the game starts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp") // a phone tall enough to show the whole list
class HostLobbyTest {
    /**
     * The id a played guest joins under; it keys the guest's entry in the state the host sends and
     * in database rooms.
     */
    private val guestId = "AA:BB:CC:DD:EE:01"

    @Before
    fun installed() {
        // Stored synchronously before each test, so the app reads it at start.
        PreferenceManager.getDefaultSharedPreferences(Phone.app).edit().putInt("version", 21).commit()
    }

    /** Main menu → Host → the given mode → a name: the host lobby. */
    private fun hostLobby(mode: String) {
        Phone.start()
        Phone.press("Host a game")
        Phone.press(mode)
        Phone.type("Host")
        Phone.press("OK")
    }

    private fun view(id: Int) = Phone.activity.findViewById<View>(id)

    /** The rows of the player list. */
    private fun listed(): List<String> {
        // Idling first lets pending list updates and database callbacks land. Only rows attached
        // to the RecyclerView are read, each through the text of its first child.
        Phone.idle(100)
        val list = view(R.id.recyclerView) as RecyclerView
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(0) }
            .map { (it as TextView).text.toString() }
    }

    /** The database stand-in's rooms, by key. */
    private fun rooms(): Map<*, *> {
        var rooms: Map<*, *>? = null
        FirebaseDatabase.getInstance().getReference("games").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { rooms = snapshot.value as Map<*, *>? ?: emptyMap<Any, Any>() }
            override fun onCancelled(error: DatabaseError) {}
        })
        Phone.idle(100)
        // The double bang fails the test if the read did not finish during the idle.
        return rooms!!
    }

    /** The room with this host's code: its key and value. */
    private fun room(): Pair<String, Map<*, *>> {
        // single throws unless exactly one room key starts with this host's code followed by an
        // underscore.
        val key = rooms().keys.single { (it as String).startsWith(MyApp.myGame.code + "_") } as String
        return key to rooms()[key] as Map<*, *>
    }

    /** A guest (the test) sends the join handshake to the host's registration socket; returns the reply. */
    private fun join(name: String, id: String, port: Int): String =
        Socket("127.0.0.1", MyApp.myGame.nsd.getServiceInfo().port).use { s ->
            DataOutputStream(s.getOutputStream()).writeUTF(
                JSONObject().put("name", name).put("ip", "127.0.0.1").put("port", port).put("mac", id).toString()
            )
            // The guest's JSON carries its name, address, its own listening port and its id; the
            // reply is one UTF string.
            DataInputStream(s.getInputStream()).readUTF()
        }

    @Test
    fun localRoomIsRegisteredListsTheJoiningGuestAndStarts() {
        hostLobby("Local network")
        val nsd = MyApp.myGame.nsd
        val registered = nsd.getServiceInfo()
        val nsdManager = Phone.app.getSystemService(Context.NSD_SERVICE) as NsdManager
        assertTrue(shadowOf(nsdManager).getRegistrationListener(registered) != null)
        assertEquals(listOf("Host (me)"), listed())

        // The guest: its own socket for the host's messages, then the join handshake.
        val guestSocket = ServerSocket(0)
        val received = StringBuilder()
        // The played guest accepts one connection from the host, keeps the message and answers OK.
        // As a daemon thread, it cannot keep the test process alive if no message comes.
        val guest = thread(isDaemon = true) {
            guestSocket.accept().use { s ->
                received.append(DataInputStream(s.getInputStream()).readUTF())
                DataOutputStream(s.getOutputStream()).writeUTF("OK")
            }
        }
        // An accepted join is answered with the host's local port as text.
        assertEquals(nsd.getLocalPort().toString(), join("Guest", guestId, guestSocket.localPort))
        // Another device asking for a name already in the room is refused.
        assertEquals("NAME", join("Host", "AA:BB:CC:DD:EE:02", guestSocket.localPort))
        Phone.idle()
        assertEquals(listOf("Host (me)", "Guest"), listed())

        Phone.press("Start")
        Phone.waitFor("Round 1")
        // Waits at most 10 s for the guest thread, so received is complete before it is parsed.
        guest.join(10000)
        val sent = JSONObject(received.toString())
        // The state sent at start has open set to 1 and includes the guest's entry under its id.
        assertEquals(1, sent.getInt("open"))
        assertTrue(sent.has(guestId))
    }

    @Test
    fun onlineRoomWithCodeShowsCodeAndLinkAndListsAPlayerWrittenByAnotherDevice() {
        hostLobby("Online, with a code")
        val code = MyApp.myGame.code
        val (key, room) = room()
        // Rooms made with a code end in _c, and a new room starts in state 0-0.
        assertTrue(key, key.endsWith("_c"))
        assertEquals("0-0", room["_r&p"])
        assertTrue(Phone.screen().contains("[$code]"))
        assertEquals(listOf("Host (me)"), listed())

        // Start with the host alone: the count message, and the lobby stays.
        Phone.press("Start")
        // One player is below the allowed count, so Start only shows a toast.
        assertEquals("A game needs 2 to 50 players.", Phone.toast())
        assertTrue(Phone.screen().contains("[Start]"))

        // The code opens the share sheet with the link.
        view(R.id.share).performClick()
        // The share button starts a chooser, and its wrapped intent carries text that ends in the
        // room's link.
        val share = shadowOf(Phone.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://share.example/$code"))

        // Another device joins, renames itself and leaves, as a guest writes its entry.
        val guest = FirebaseDatabase.getInstance().getReference("games").child(key).child("players").child(guestId)
        // Another device's writes to the players node reach the list: a new entry, then a rename,
        // then a removal.
        guest.setValue(hashMapOf("name" to "Anna", "point" to 0, "tip" to 0))
        assertEquals(listOf("Host (me)", "Anna"), listed())
        guest.updateChildren(hashMapOf<String, Any>("name" to "Anni"))
        assertEquals(listOf("Host (me)", "Anni"), listed())
        guest.removeValue()
        assertEquals(listOf("Host (me)"), listed())

        // Back closes the room.
        Phone.back()
        // Back deletes the whole room node from the database.
        assertFalse(rooms().containsKey(key))
        assertEquals(listOf("Your name:", "[OK]"), Phone.screen().take(2))

        // A new room lists only its own players, not those written into the closed one.
        Phone.press("OK")
        // This write goes to the closed room's key, which the new room must ignore.
        guest.setValue(hashMapOf("name" to "Anna", "point" to 0, "tip" to 0))
        assertEquals(listOf("Host (me)"), listed())
    }

    @Test
    fun startWhenTheOnlyGuestIsGoneClosesTheRoomAndReturnsToTheMainMenu() {
        hostLobby("Local network")
        val service = MyApp.myGame.nsd.getServiceInfo()
        // Binding and then closing a socket yields a port that nothing listens on, so the host
        // cannot reach this guest.
        val gone = ServerSocket(0).apply { close() }.localPort
        // The join still succeeds, because the handshake goes to the host's own registration port.
        join("Guest", guestId, gone)
        Phone.idle()
        assertEquals(listOf("Host (me)", "Guest"), listed())
        Phone.press("Start")
        Phone.waitFor("[Host a game]")
        // Returning to the menu unregisters the service, so its registration listener is gone.
        assertNull(shadowOf(Phone.app.getSystemService(NsdManager::class.java)).getRegistrationListener(service))

        // Online: the guest leaves as the host taps Start.
        Phone.press("Host a game")
        Phone.press("Online, with a code")
        Phone.type("Host")
        Phone.press("OK")
        val key = room().first
        val guest = FirebaseDatabase.getInstance().getReference("games").child(key).child("players").child(guestId)
        guest.setValue(hashMapOf("name" to "Anna", "point" to 0, "tip" to 0))
        assertEquals(listOf("Host (me)", "Anna"), listed())
        // The entry is removed before Start, which leaves the host alone again.
        guest.removeValue()
        Phone.press("Start")
        Phone.waitFor("[Host a game]")
        assertFalse(rooms().containsKey(key))
    }

    @Test
    fun robotsAreAddedRenamedRemovedAndStartTheRound() {
        hostLobby("Online, open room")
        assertTrue(room().first.endsWith("_o"))
        // Local helpers for the latest popup, its views, a click followed by idling, and a list
        // row.
        fun popup() = shadowOf(Phone.app).latestPopupWindow
        fun popupView(id: Int) = popup().contentView.findViewById<TextView>(id)
        fun tap(id: Int) { popupView(id).performClick(); Phone.idle() }
        fun row(i: Int) = (view(R.id.recyclerView) as RecyclerView).getChildAt(i)

        // Add by name.
        view(R.id.add).performClick()
        assertEquals("Add a robot", popupView(R.id.title).text.toString())
        popupView(R.id.name).text = "Bot"
        tap(R.id.positive)
        // A valid name closes the popup and adds a row marked as a robot.
        assertFalse(popup().isShowing)
        assertEquals(listOf("Host (me)", "Bot (robot)"), listed())

        // A bad name keeps the popup open with its message; Cancel closes it.
        view(R.id.add).performClick()
        popupView(R.id.name).text = "Bad:name"
        tap(R.id.positive)
        assertTrue(popup().isShowing)
        assertEquals("A name may not contain the characters : and ?.", Phone.toast())
        tap(R.id.negative)
        assertFalse(popup().isShowing)

        // A long press edits robots only: rename, then remove.
        val before = popup()
        // A long press on the host's row opens nothing, so the latest popup is still the old
        // instance.
        row(0).performLongClick()
        assertTrue(popup() === before)
        row(1).performLongClick()
        assertEquals("Edit robot", popupView(R.id.title).text.toString())
        assertEquals("Bot", popupView(R.id.name).text.toString())
        popupView(R.id.name).text = "Robi"
        tap(R.id.positive)
        assertEquals(listOf("Host (me)", "Robi (robot)"), listed())
        row(1).performLongClick()
        // In the edit popup the negative button removes the robot instead of cancelling.
        tap(R.id.negative)
        assertEquals(listOf("Host (me)"), listed())

        // Several at once with the slider.
        view(R.id.add).performClick()
        // Setting the slider to 3 relabels the button and adds three robots, so the list holds
        // four rows counting the host.
        popup().contentView.findViewById<SeekBar>(R.id.robots).progress = 3
        assertEquals("Add 3 robots", popupView(R.id.random_save).text.toString())
        tap(R.id.random_save)
        assertEquals(4, listed().size)
        assertTrue(listed().drop(1).all { it.endsWith(" (robot)") })

        Phone.press("Start")
        assertEquals("The game starts with 4 players.", Phone.toast())
        assertTrue(Phone.screen().toString(), Phone.screen().contains("Round 1"))
        // Starting writes 1-1 into the room and keeps the robots as player entries, four in all.
        assertEquals("1-1", room().second["_r&p"])
        assertEquals(4, (room().second["players"] as Map<*, *>).size)
    }

    @Test
    fun sliderRobotsPassOverANameAGuestHas() {
        hostLobby("Online, open room")
        // The guest takes the name the registry draws next.
        val taken = PlayerRegistry.INSTANCE.getLastAvailableName()
        FirebaseDatabase.getInstance().getReference("games").child(room().first).child("players").child(guestId)
            .setValue(hashMapOf("name" to taken, "point" to 0, "tip" to 0))
        assertEquals(listOf("Host (me)", taken), listed())

        view(R.id.add).performClick()
        val popup = shadowOf(Phone.app).latestPopupWindow.contentView
        popup.findViewById<SeekBar>(R.id.robots).progress = 3
        popup.findViewById<View>(R.id.random_save).performClick()
        // Skipping the host and the guest leaves the three new robots, and none of them reuses the
        // guest's name.
        val robots = listed().drop(2)
        assertEquals(3, robots.size)
        assertFalse(robots.contains("$taken (robot)"))
    }
}
