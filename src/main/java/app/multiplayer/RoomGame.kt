/*
 * Holds an online room's state map and share link, and builds the small maps the room writes to
 * the database. The "_r&p" value has the form "round-phase", and the getters split it into its
 * round and phase. applyState replaces the whole state and brings the local player list in line
 * with its "players" map. handlePlayerAction applies one add, delete or edit and then posts
 * message 101. The round and phase getters need applyState to have run first.
 */
package app.multiplayer

import android.content.Context
import android.content.Intent
import app.lobby.R
import app.device.PlayerDevice
import app.nsd.GameLobby
import com.g.project.game.ui.client.ClientFragment
import com.g.project.game.utils.ConnectionType
import com.g.project.game.utils.ItemAction
import com.g.project.game.utils.NetworkUtils
import com.google.firebase.database.DatabaseReference

/** Base for online room games; holds the room state and rebuilds the player list from it. */
abstract class RoomGame(context: Context) : GameLobby(context) {

    /**
     * Stays null until setLink is called, and getLink returns "" until then.
     */
    private var link: String? = null
    /**
     * The last map passed to applyState, or null before the first call.
     */
    private var roomState: HashMap<String, Any>? = null

    private fun hasUiScreen(): Boolean = requireFragment() is ClientFragment

    protected abstract fun createState(): HashMap<String, Any>

    protected abstract fun createPlayerState(key: String, name: String): HashMap<String, Any>

    /**
     * Joins the current device round with the given phase, e.g. round 3 and phase 2 give "3-2",
     * which getRoomRound and getRoomPhase split back into 3 and 2.
     */
    protected fun buildIdMap(phase: Int): HashMap<String, Any> =
        hashMapOf<String, Any>("_r&p" to "${PlayerDevice.getRound()}-$phase")

    protected fun buildSelfMap(): HashMap<String, Any> =
        hashMapOf<String, Any>("id" to deviceMac)

    protected fun buildPlayerMap(mac: String, name: String): HashMap<String, Any> =
        hashMapOf<String, Any>("id" to mac, "name" to name)

    /**
     * "0-0" is the same id getRoomId reports when there is no state, and GameStateSync ignores
     * that value when it waits for a game.
     */
    fun buildHostMap(): HashMap<String, Any> =
        hashMapOf<String, Any>("_r&p" to "0-0", "host" to deviceMac)

    /**
     * A client with a non-empty lastName sends that name; every other case sends myName.
     */
    protected fun buildNamedMap(): HashMap<String, Any> = hashMapOf<String, Any>(
        "id" to deviceMac,
        "name" to if (type == ConnectionType.CLIENT && lastName != "") lastName else myName
    )

    fun getLink(): String = link ?: ""

    fun getRoomKey(): String = code

    /**
     * Falls back to "0-0" both for a missing state and for an empty one.
     */
    fun getRoomId(): String = if (roomState == null || roomState!!.isEmpty()) "0-0" else roomState!!["_r&p"].toString()

    /**
     * The !! throws if applyState has not yet set roomState.
     */
    fun getRoomRound(): Int = roomState!!["_r&p"].toString().split('-')[0].toInt()

    fun getRoomPhase(): Int = roomState!!["_r&p"].toString().split('-')[1].toInt()

    fun getDatabaseRef(): DatabaseReference = database.getCurrentGame()

    /** Replaces the room state and rebuilds the player list from its "players" map. */
    fun applyState(newState: HashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        roomState = newState as HashMap<String, Any>

        val incomingIds = ArrayList<String>()

        // The cast needs the state to hold a "players" map; a missing entry makes it throw.
        @Suppress("UNCHECKED_CAST")
        val incoming = (newState["players"]) as HashMap<String, Any>
        for (key in incoming.keys) {
            val detail = incoming[key]!!.toHashMap()
            incomingIds.add(key)

            // Only keys unknown locally start a service, but every incoming key is then updated
            // with its details.
            if (findPlayerIndex(key) == -1) {
                startService(context, detail["name"].toString(), key)
            }
            updatePlayer(key, detail["name"].toString(), detail)
        }

        // Local players whose keys were absent from the incoming map are dropped.
        removePlayersNotIn(incomingIds)
    }

    fun createShareIntent(): Intent {
        val share = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, context.resources.getString(R.string.share_text, myName, getLink()))
            type = "text/plain"
        }
        return Intent.createChooser(share, null)
    }

    /**
     * Returns true only for an EDIT of a player that is neither this device nor a "ROBOT" id and
     * whose update reported success; ADD, DELETE and other actions return false.
     */
    fun handlePlayerAction(id: String, player: HashMap<String, Any>, action: ItemAction): Boolean {
        var success = false
        when (action) {
            ItemAction.ADD -> startService(context, player["name"].toString(), id)
            ItemAction.DELETE -> NetworkUtils.safeRemove(players, findPlayerIndex(id))
            ItemAction.EDIT -> {
                val updated = updatePlayer(id, player["name"].toString(), player)
                if (id != deviceMac && !id.contains("ROBOT")) success = updated
            }
            else -> {}
        }
        // Posted after every action, including the ones that fall through to else.
        postMessage(101)
        return success
    }

    fun setLink(link: String) { this.link = link }

    fun isOnUiScreen(): Boolean = hasUiScreen()

    fun isRoomOpen(): Boolean = hasCode()
}
