/*
 * Robolectric tests that drive the join screens through Phone while playing every other party. The
 * test feeds discovery results through the NsdManager shadow and answers the join handshake on a
 * loopback ServerSocket. It also writes rooms into the Firebase games node as a host would. Each
 * case checks the message or screen the app shows for one outcome. Handshakes need exactly one
 * live discovery listener, and retry restores it after each outcome.
 */
package com.g.project.egyszamjatek

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNsdManager
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * The client lobby: joining a room on the local network (the test plays the network and
 * the host's sockets on 127.0.0.1) and online (the test plays the host in the database stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ClientLobbyTest {
    /**
     * The key of the host's entry in every room and in the local game state; player key sets are
     * compared against it.
     */
    private val host = "11:22:33:44:55:66" // the played host's own device id
    private val games get() = FirebaseDatabase.getInstance().getReference("games")

    @Before
    fun start() {
        // commit writes synchronously, so the stored version is in place before Phone.start
        // launches the app.
        PreferenceManager.getDefaultSharedPreferences(Phone.app).edit().putInt("version", 21).commit()
        games.removeValue()
        Phone.start()
        Phone.press("Join a game")
    }

    @Test
    fun localJoinEndsInConnectedAndTakesTheHostsMessage() {
        Phone.press("Local network")
        Phone.type("Bob")
        Phone.press("OK")
        ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { hostSocket ->
            hostSocket.soTimeout = 10000
            // The first join is refused with NAME, and the request shows the app sent the name
            // typed above.
            val request = handshake(hostSocket, "NAME")
            assertEquals("Bob", request.getString("name"))
            Phone.waitFor("This name is already in use in the game.")
            retry()
            // Answering 4711 lets the join through; the request's port is where the guest now
            // listens for the host.
            val port = handshake(hostSocket, "4711").getInt("port")
            Phone.waitFor(CONNECTED)
            // The host starts the game: its state reaches the guest's own socket.
            Socket("127.0.0.1", port).use { s ->
                s.soTimeout = 10000
                // The game state is one UTF string holding the port, round and open fields plus
                // each player's entry keyed by its id. The guest must answer OK on the same
                // connection.
                DataOutputStream(s.getOutputStream()).writeUTF(JSONObject().put("port", 4711).put("round", 1).put("open", 1)
                    .put(host, "{name=Anna, tip=0, point=0}").put("00:00:00:00:00:00", "{name=Bob, tip=0, point=0}").toString())
                assertEquals("OK", DataInputStream(s.getInputStream()).readUTF())
            }
            Phone.waitFor("Your number:")
        }
    }

    @Test
    fun localOutcomesShowTheirMessages() {
        Phone.press("Local network")
        Phone.type("Bob")
        Phone.press("OK")
        val discovery = shadowOf(Phone.app.getSystemService(NsdManager::class.java)).getDiscoveryListeners(TYPE)!!.single()
        // A service name ending in _3 instead of _4 is expected to bring the version message.
        discovery.onServiceFound(NsdServiceInfo().apply { serviceName = "EGYSZAMJATEK_3"; serviceType = TYPE })
        Phone.waitFor("The host uses a different version of the game.")
        // The same base name with a " (2)" suffix brings a toast instead of a join.
        discovery.onServiceFound(NsdServiceInfo().apply { serviceName = "EGYSZAMJATEK_4 (2)"; serviceType = TYPE })
        assertEquals("Another game with the same name is already on this network.", Phone.toast())
        ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { hostSocket ->
            hostSocket.soTimeout = 10000
            // Each reply to one handshake is paired with the message it must bring, and retry then
            // restarts discovery for the next pair. An empty reply writes nothing, so the
            // connection just closes and the app reports that it could not connect.
            for ((reply, message) in listOf(
                "NO" to "This game has already started.",
                "NO SE" to "You cannot rejoin as the host.",
                "NO TO" to "Rejoining this game is not allowed.",
                "NO ID" to "Your player is not in this game.",
                "-MATCH" to "The name does not match your player in this game.",
                "NNAME" to "Your new name is already in use in the game.",
                "" to "Could not connect to the game.")) {
                handshake(hostSocket, reply)
                Phone.waitFor(message)
                retry()
            }
        }
        // Discovery fails to start: the system lets go of the listener, then tells it.
        ShadowNsdManager.reset()
        // No assertion follows: the test passes if the app takes the failure without throwing.
        discovery.onStartDiscoveryFailed(TYPE, NsdManager.FAILURE_INTERNAL_ERROR)
    }

    @Test
    fun onlineJoinByCodeEntersTheRoom() {
        room("k7qe_4_c")
        joinOnline("k7qe")
        Phone.waitFor(CONNECTED)
        assertEquals("Bob", (players("k7qe_4_c")["00:00:00:00:00:00"] as Map<*, *>)["name"])
        // The host starts: the guest follows the room state into the game.
        games.child("k7qe_4_c/_r&p").setValue("1-1")
        Phone.waitFor("Your number:")
    }

    @Test
    fun onlineJoinOutcomesShowTheirMessages() {
        joinOnline("k7qe")
        Phone.waitFor("There is no game with this code.")
        // Each case clears the games node, writes one room and retries. k7qe_3_c with 0-0 brings
        // the version message and k7qe_4_c with 1-1 the started message. k7qe_4_c with 0-0 and a
        // host named Bob brings the name-in-use message, because the guest also types Bob.
        for ((key, started, message) in listOf(
            Triple("k7qe_3_c", "0-0", "The host uses a different version of the game."),
            Triple("k7qe_4_c", "1-1", "This game has already started."),
            Triple("k7qe_4_c", "0-0", "This name is already in use in the game."))) {
            games.removeValue()
            room(key, started, name = "Bob")
            retry()
            Phone.waitFor(message)
        }
    }

    @Test
    fun searchJoinsAnOpenRoomOrSaysThereIsNone() {
        Phone.press("Online")
        Phone.press("Search for an open game")
        Phone.type("Bob")
        Phone.press("OK")
        Phone.waitFor("No open game was found.")
        // Open rooms end in _o, and the same version, started and name checks apply. Only the last
        // room, unstarted and with a different host name, is joined.
        for ((room, message) in listOf(
            Triple("k7qe_3_o", "0-0", "Anna") to "The open game uses a different version of the game.",
            Triple("k7qe_4_o", "1-1", "Anna") to "The open game has already started.",
            Triple("k7qe_4_o", "0-0", "Bob") to "This name is already in use in the open game.",
            Triple("k7qe_4_o", "0-0", "Anna") to "Joined an open game. Waiting for the host to start the game.")) {
            games.removeValue()
            room(room.first, room.second, room.third)
            retry()
            Phone.waitFor(message)
        }
        assertEquals("Bob", (players("k7qe_4_o")["00:00:00:00:00:00"] as Map<*, *>)["name"])
    }

    @Test
    fun leaveAndBackEndTheGameAndReturn() {
        Phone.press("Local network")
        Phone.type("Bob")
        Phone.press("OK")
        val nsd = shadowOf(Phone.app.getSystemService(NsdManager::class.java))
        assertEquals(1, nsd.getDiscoveryListeners(TYPE).orEmpty().size)
        Phone.back()
        // Back from the lobby stops discovery and leaves no listener behind.
        assertEquals(0, nsd.getDiscoveryListeners(TYPE).orEmpty().size)
        assertTrue(Phone.screen().toString(), "[OK]" in Phone.screen())
        Phone.back()

        room("k7qe_4_c")
        room("tz8q_4_c")
        joinOnline("k7qe")
        Phone.waitFor(CONNECTED)
        Phone.press("Leave")
        assertEquals(setOf(host), players("k7qe_4_c").keys)
        assertTrue(Phone.screen().toString(), "[Join a game]" in Phone.screen())

        // Another room; Back from its lobby, then OK on the name screen: the same room again.
        Phone.press("Join a game")
        joinOnline("tz8q")
        Phone.waitFor(CONNECTED)
        // Back from the online lobby deletes the guest's entry, just as Leave did.
        Phone.back()
        assertEquals(setOf(host), players("tz8q_4_c").keys)
        Phone.press("OK")
        Phone.waitFor(CONNECTED)
        assertEquals(setOf(host, "00:00:00:00:00:00"), players("tz8q_4_c").keys)
        assertEquals(setOf(host), players("k7qe_4_c").keys)
        // The room left earlier starts without the guest; this room's start takes it in, once.
        games.child("k7qe_4_c/_r&p").setValue("1-1")
        // After the left room starts, idling and still finding CONNECTED on screen shows that the
        // guest did not follow it.
        Phone.idle()
        assertTrue(Phone.screen().toString(), CONNECTED in Phone.screen())
        games.child("tz8q_4_c/_r&p").setValue("1-1")
        Phone.waitFor("Your number:")
    }


    /** Writes a room as the host's OnlineGame.createGame does: the game node, then the host's player. */
    private fun room(key: String, started: String = "0-0", name: String = "Anna") {
        games.child(key).setValue(hashMapOf("_r&p" to started, "host" to host))
        games.child(key).child("players").child(host).setValue(hashMapOf("name" to name, "point" to 0, "tip" to 0))
    }

    /**
     * Reads the players node once, and the listener runs while Phone.idle(10) lets the main thread
     * work. A missing node or a cancelled read both give an empty map.
     */
    private fun players(key: String): Map<*, *> {
        var value: Map<*, *>? = null
        games.child(key).child("players").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value as Map<*, *>? }
            override fun onCancelled(error: DatabaseError) {}
        })
        Phone.idle(10)
        return value ?: emptyMap<String, Any>()
    }

    private fun joinOnline(code: String) {
        Phone.press("Online")
        Phone.type(code)
        Phone.press("Join")
        Phone.type("Bob")
        Phone.press("OK")
    }

    /** Plays the network and the host: hands in the host's service, resolves it to [hostSocket], answers the handshake. */
    private fun handshake(hostSocket: ServerSocket, reply: String): JSONObject {
        val nsd = shadowOf(Phone.app.getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply { serviceName = "EGYSZAMJATEK_4"; serviceType = TYPE }
        // single needs exactly one discovery listener, so every handshake after the first depends
        // on retry having run.
        nsd.getDiscoveryListeners(TYPE).orEmpty().single().onServiceFound(found)
        val resolved = NsdServiceInfo().apply {
            serviceName = found.serviceName; serviceType = TYPE; host = InetAddress.getByName("127.0.0.1"); port = hostSocket.localPort
        }
        nsd.getResolveListeners(found)!!.single().onServiceResolved(resolved)
        ShadowNsdManager.reset() // the system lets go of a resolve listener once it has answered
        // accept waits at most the socket's 10 s timeout, and the request is one UTF string
        // holding a JSON object. The connection closes when the block returns.
        hostSocket.accept().use { s ->
            val request = JSONObject(DataInputStream(s.getInputStream()).readUTF())
            if (reply.isNotEmpty()) DataOutputStream(s.getOutputStream()).writeUTF(reply)
            return request
        }
    }

    private fun retry() {
        // The double bang makes a missing Search again button fail the test, and idling lets the
        // new search start.
        Phone.find(Phone.activity.window.decorView) { it is ImageView && it.contentDescription == "Search again" }!!.performClick()
        Phone.idle()
    }

    private companion object {
        const val TYPE = "_egyszamjatek._tcp."
        const val CONNECTED = "Connected. Waiting for the host to start the game."
    }
}
