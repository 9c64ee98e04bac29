/*
 * Keeps the lobby state for one game session: the player list and how many of its entries are
 * robots, the connection type, the game mode, the join code and the local player's name. It
 * reports problems to the user as toasts. Subclasses supply the context and the name checks, and
 * they start the service that acceptName launches once a name passes isCompositeName or
 * isValidName. Codes come in through validateCode, either directly or from handleUri, which uses
 * full mode and so also turns the lobby into an online client. The lateinit fields must be
 * assigned before they are read; hasNsd, hasCode and hasDatabase let callers check some of them
 * first.
 */
package app.lobby

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.device.Device
import app.device.PlayerDevice
import app.multiplayer.OnlineGame
import app.nsd.LocalNsdService
import app.nightmode.AppContext
import app.nightmode.DialogPreferenceStore
import com.g.project.game.utils.ClearFromRecentService
import com.g.project.game.utils.ConnectionType
import com.g.project.game.utils.GameType
import com.g.project.game.utils.NetworkUtils
import com.g.project.game.utils.PlayerRegistry

/**
 * The toast given here is only something to cancel. showMessage swaps in a new toast for each
 * message.
 */
abstract class LobbyController @JvmOverloads constructor(context: Context, private var toast: Toast = Toast(context)) {

    private val appContext = context

    /**
     * Only markOpenGame sets this, and reset leaves it unchanged.
     */
    private var openGame: Boolean = false

    private var toastEnabled = true
    private var toastDuration = Toast.LENGTH_LONG
    /**
     * Holds the gravity, x offset and y offset for setGravity. If all three are zero, showMessage
     * skips setGravity.
     */
    private val toastGravity: Array<Int> = arrayOf(Gravity.CENTER, 0, 0)

    val players = ArrayList<Device>()

    lateinit var nsd: LocalNsdService

    lateinit var type: ConnectionType

    private lateinit var mode: GameType

    /**
     * Counts the robots among players. addRobotName raises it, removeRobotMac lowers it and reset
     * sets it to zero.
     */
    var robotCount: Int = 0
        private set

    lateinit var code: String

    lateinit var database: OnlineGame

    /**
     * Only a composite name in acceptName assigns this.
     */
    var lastName: String = ""
        private set

    val isLocalMode: Boolean
        get() = mode == GameType.LOCAL

    val hasNsd: Boolean
        get() = ::nsd.isInitialized

    val isOpenGame: Boolean
        get() = openGame

    val isServer: Boolean
        get() = type == ConnectionType.SERVER

    val dialogPreference: Long
        get() = loadDialogPreference()

    // Reads the stored dialog value; a stored value of the wrong type is replaced by the default
    private fun loadDialogPreference(): Long {
        val keyId = R.string.dialog_key
        // The default is parsed as an Int from a string resource. If the stored value has another
        // type, getInt throws; the key is then removed and the default is written back through
        // DialogPreferenceStore.
        var value = context.resources.getString(R.string.dialog_default).toInt()
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
        val key = AppContext.getContext().getString(keyId)
        try {
            value = preferences.getInt(key, value)
        } catch (e: Exception) {
            preferences.edit().remove(key).apply()
            DialogPreferenceStore.setPreference(keyId, value)
        }
        return value.toLong()
    }

    abstract val context: Context

    protected fun createNameMap(name: String): HashMap<String, Any> {
        return hashMapOf("name" to name)
    }

    abstract fun isCompositeName(name: String): Boolean

    abstract fun isValidName(name: String, expectedMac: String): Boolean

    protected abstract fun startService(context: Context, name: String, mac: String)

    abstract fun resetState()

    fun clearDatabase() {
        ClearFromRecentService.setDatabase(database)
    }

    fun reset() {
        // Clears players, robots, registry ids and lastName, but keeps code, type, mode and
        // openGame.
        if (players.isNotEmpty())
            players.clear()
        robotCount = 0
        PlayerRegistry.INSTANCE.reset()
        lastName = ""
    }

    fun clearCode() {
        code = ""
    }

    fun validateCode(code: String, full: Boolean = false): Boolean {
        // In full mode only 4-character codes or the literal "null" get past this check.
        // validateCode("abc", true) returns false with no message, while validateCode("abc") shows
        // the length error.
        return if (!full || code.length == 4 || code == "null") {
            when {
                (code.length == 4) -> {
                    // Codes may only use this restricted alphabet
                    for (c in code) {
                        if (!"0123456789qertzuiopasdfghjklyxcvbn".contains(c)) {
                            showMessage(context.resources.getString(R.string.code_error_character))
                            return false
                        }
                    }
                    // validateCode("ab12", true) stores "ab12" and also makes this lobby an ONLINE
                    // CLIENT. Without full, only the code is stored.
                    if (full) {
                        type = ConnectionType.CLIENT
                        mode = GameType.ONLINE
                    }
                    this.code = code
                    true
                }
                else -> {
                    showMessage(context.resources.getString(R.string.code_error_length))
                    false
                }
            }
        } else {
            false
        }
    }

    fun setSearchCode() {
        // "SEARCH" makes hasCode return true, even though it is not a 4-character code.
        code = "SEARCH"
    }

    fun setMode(argument: String) {
        // Any other argument leaves mode as it was.
        when (argument) {
            "LOCAL" -> {
                mode = GameType.LOCAL
            }
            "ONLINE" -> {
                mode = GameType.ONLINE
            }
        }
    }

    fun acceptName(name: String): Boolean {
        // resetState runs before the name is checked, so subclass state is reset even when the
        // name is rejected.
        resetState()
        return if (isCompositeName(name)) {
            // Composite names are "@"-separated; the own name is the last part
            myName = if (name.split("@").size == 4) {
                name.split("@")[3]
            } else {
                name.split("@")[2]
            }
            startService(
                context = context,
                name = name,
                mac = NetworkUtils.getWlanMacAddress()
            )
            lastName = name
            true
        } else if (isValidName(name, "")) {
            myName = name
            startService(
                context = context,
                name = myName,
                mac = NetworkUtils.getWlanMacAddress()
            )
            true
        } else {
            false
        }
    }

    fun setType(argument: String) {
        when (argument) {
            "CLIENT" -> {
                type = ConnectionType.CLIENT
            }
            "SERVER" -> {
                type = ConnectionType.SERVER
            }
        }
    }

    fun markOpenGame() {
        openGame = true
    }

    fun showMessage(message: String) {
        // Cancelling first stops messages from stacking up. When toasts are disabled, the current
        // toast is still cancelled.
        toast.cancel()
        if (toastEnabled) {
            toast = Toast.makeText(context, message, toastDuration)
            if (toastGravity[0] != 0 || toastGravity[1] != 0 || toastGravity[2] != 0) {
                toast.setGravity(
                    toastGravity[0],
                    toastGravity[1],
                    toastGravity[2]
                )
            }
            toast.show()
        }
    }

    fun disableToasts() {
        toastEnabled = false
    }

    fun enableToasts() {
        toastEnabled = true
    }

    val playerCounts: Pair<Int, Int>
        get() = players.size - robotCount to robotCount

    fun addRobotName(name: String): String {
        // The count goes up before the registry hands out the id, which is returned to the caller.
        robotCount++
        return PlayerRegistry.INSTANCE.takeId(name)
    }

    fun removePlayersNotIn(macs: ArrayList<String>): ArrayList<String> {
        val removed = arrayListOf<String>()
        val iterator = players.iterator()
        while (iterator.hasNext()) {
            // Each entry is cast to PlayerDevice to read its MAC. Removing through the iterator
            // keeps the loop valid, and the MACs are returned in list order.
            val player = iterator.next() as PlayerDevice
            if (macs.none { it == player.mac }) {
                iterator.remove()
                removed += player.mac
            }
        }
        return removed
    }

    fun removeRobotMac(mac: String) {
        // Undoes addRobotName: lowers the count and gives the MAC's id back to the registry.
        robotCount--
        PlayerRegistry.INSTANCE.releaseId(mac)
    }

    fun checkPlayerCount(minPlayers: Int, maxPlayers: Int): Boolean {
        // Both bounds are inclusive. On success the list is sorted by name in place, so player
        // order changes.
        return if (players.size in minPlayers..maxPlayers) {
            if (players.size > 1) players.sortWith(PlayerNameComparator())
            true
        } else {
            showMessage(
                context.resources.getString(
                    R.string.server_clients_error,
                    minPlayers,
                    maxPlayers
                )
            )
            false
        }
    }

    // Parses the "{key=value, ...}" form of toString() into a map
    fun Any.toHashMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Drops the first and last characters, then splits on commas and "=". "{a=1, b=2}" gives
        // keys "a" and "b" with the string values "1" and "2". Keys are trimmed; values are not.
        for (entry in toString().substring(1, toString().length - 1).split(",")) {
            val parts = entry.split("=")
            map += parts[0].trim() to parts[1]
        }
        return map
    }

    fun updatePlayer(id: String, name: String, value: HashMap<String, Any>): Boolean {
        // Finds the player by MAC and returns whatever that PlayerDevice's handleMessage returns.
        return (players[findPlayerIndex(id)] as PlayerDevice).handleMessage(name, value)
    }

    fun getIndexOfMac(mac: String, lista: ArrayList<Device>): Int {
        for (i in lista.indices) {
            if (lista[i].mac == mac)
                return i
        }
        // Returns -1 when no device has the MAC.
        return -1
    }

    fun findPlayerIndex(mac: String): Int {
        return getIndexOfMac(mac, players)
    }

    class PlayerNameComparator<T : Any> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Both arguments are cast to PlayerDevice and ordered by name with compareValues.
            return compareValues((o1 as PlayerDevice).name, (o2 as PlayerDevice).name)
        }
    }

    fun handleUri(uri: Uri?) {
        uri?.let {
            // Uses the last path segment, so "x/y/ab12" validates "ab12" in full mode. A null uri
            // does nothing.
            val extract = it.toString()
            validateCode(extract.split('/').last(), true)
        }
    }

    val deviceMac: String
        get() = NetworkUtils.getWlanMacAddress()

    lateinit var myName: String
        private set

    lateinit var fragment: Fragment

    protected fun requireFragment(): Fragment {
        return fragment
    }

    fun hasCode(): Boolean {
        // An empty code, as set by clearCode, counts as having no code.
        return ::code.isInitialized && code != ""
    }

    fun hasDatabase(): Boolean {
        return ::database.isInitialized
    }
}
