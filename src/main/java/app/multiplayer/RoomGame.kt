package app.multiplayer

import android.content.Context
import android.content.Intent
import app.lobby.StringRes
import app.device.PlayerDevice
import app.nsd.GameLobby
import com.g.project.game.ui.client.ClientFragment
import com.g.project.game.utils.ConnectionType
import com.g.project.game.utils.ItemAction
import com.g.project.game.utils.NetworkUtils
import com.google.firebase.database.DatabaseReference

/** Base for online room games; holds the room state and rebuilds the player list from it. */
abstract class RoomGame(context: Context) : GameLobby(context) {

    private var link: String? = null
    private var roomState: HashMap<String, Any>? = null

    private fun hasUiScreen(): Boolean = requireFragment() is ClientFragment

    protected abstract fun createState(): HashMap<String, Any>

    protected abstract fun createPlayerState(key: String, name: String): HashMap<String, Any>

    protected fun buildIdMap(i: Int): HashMap<String, Any> =
        hashMapOf<String, Any>("" to "${PlayerDevice.robotPrefix()}-$i")

    protected fun buildSelfMap(): HashMap<String, Any> =
        hashMapOf<String, Any>("" to getDeviceName())

    protected fun buildPlayerMap(mac: String, name: String): HashMap<String, Any> =
        hashMapOf<String, Any>("" to mac, "name" to name)

    fun buildHostMap(): HashMap<String, Any> =
        hashMapOf<String, Any>("" to "0-0", "host" to getDeviceName())

    protected fun buildNamedMap(): HashMap<String, Any> = hashMapOf<String, Any>(
        "" to getDeviceName(),
        "name" to if (getType() == ConnectionType.CLIENT && getLastName() != "") getLastName() else getMyName()
    )

    fun getLink(): String = link ?: ""

    fun getRoomKey(): String = getCode()

    fun getRoomId(): String = if (roomState == null || roomState!!.isEmpty()) "0-0" else roomState!![""].toString()

    fun getAppId(): Int = roomState!![""].toString().split(*charArrayOf())[0].toInt()

    fun getRoomNumber(): Int = roomState!![""].toString().split(*charArrayOf())[1].toInt()

    fun getDatabaseRef(): DatabaseReference = getDatabase().n()

    /** Replaces the room state and rebuilds the player list from its "players" map. */
    fun applyState(newState: HashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        roomState = newState as HashMap<String, Any>

        val incomingIds = ArrayList<String>()

        @Suppress("UNCHECKED_CAST")
        val incoming = (newState["players"]) as HashMap<String, Any>
        for (key in incoming.keys) {
            val detail = toStringMap(incoming[key]!!)
            incomingIds.add(key)

            if (findPlayerIndex(key) == -1) {
                startService(getContext(), detail["name"].toString(), key)
            }
            updatePlayer(key, detail["name"].toString(), detail)
        }

        removePlayersNotIn(incomingIds)
    }

    fun createShareIntent(): Intent {
        val share = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getContext().resources.getString(StringRes.share_text, getMyName(), getLink()))
            type = "text/plain"
        }
        return Intent.createChooser(share, null)
    }

    fun handlePlayerAction(id: String, player: HashMap<String, Any>, action: ItemAction): Boolean {
        var success = false
        when (action) {
            ItemAction.ADD -> startService(getContext(), player["name"].toString(), id)
            ItemAction.DELETE -> NetworkUtils.safeRemove(getPlayers(), findPlayerIndex(id))
            ItemAction.EDIT -> {
                val updated = updatePlayer(id, player["name"].toString(), player)
                if (id != getDeviceName() && !id.contains("ROBOT")) success = updated
            }
            else -> {}
        }
        postMessage(101)
        return success
    }

    fun setLink(link: String) { this.link = link }

    fun isOnUiScreen(): Boolean = hasUiScreen()

    fun isRoomOpen(): Boolean = hasCode()
}
