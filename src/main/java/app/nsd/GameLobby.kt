/*
 * Manages who is in a game lobby that runs over network service discovery: it checks player names
 * and answers join, reconnect and takeover requests. Incoming JSON goes either to the subclass
 * through processJson or into the stored game state through updateFromJson. getRound, openStatus
 * and handleRequest read that stored state later. postOffices holds remote addresses keyed by MAC,
 * while players comes from the base fragment and holds the named players. findPlayerIndex links
 * the two lists by MAC and name, and whether the current screen is a HostScreen decides most
 * replies.
 */
package app.nsd

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdServiceInfo
import app.device.Device
import app.device.PlayerDevice
import app.device.RemoteDevice
import app.lobby.BaseRoomFragment
import app.lobby.R.string as StringRes
import com.g.project.game.ui.players.HostScreen
import com.g.project.game.utils.ConnectionType
import com.g.project.game.utils.NetworkUtils
import java.net.ServerSocket
import java.util.Locale
import org.json.JSONObject

abstract class GameLobby(context : Context) : BaseRoomFragment(context) {

    protected abstract fun processJson(json: JSONObject)

    private var gameJson : JSONObject? = null
    /**
     * These negative sentinels come back from the two-argument findPlayerIndex and can never be a
     * real postOffices index.
     */
    private val nameConflictCode = -1
    private val notFoundCode = -2
    private val duplicateMacCode = -3
    val postOffices = arrayListOf<Device>()

    /**
     * The result is an index into postOffices, not into players. If a post office has this mac,
     * its index is returned, unless a player with a different mac already uses the name, which
     * gives nameConflictCode. If no post office matches, a player already holding the name gives
     * duplicateMacCode, and anything else gives notFoundCode. Example: an unknown mac with a free
     * name returns -2.
     */
    private fun findPlayerIndex(name : String, mac: String) : Int{
        for (i in postOffices.indices) {
            if (postOffices[i].mac == mac) {
                for (j in players.indices) {
                    with(players[j] as PlayerDevice) {
                        if (this.name == name && players[j].mac != mac) {
                            return nameConflictCode
                        }
                    }
                }
                return i
            }
        }
        for (i in players.indices) {
            with(players[i] as PlayerDevice) {
                if (this.name == name) {
                    return duplicateMacCode
                }
            }
        }
        return notFoundCode
    }

    protected fun createMacJson(): JSONObject {
        val json = JSONObject()
        json.put("mac", deviceMac)
        return json
    }

    /**
     * The open value is passed through unchanged, and updateFromJson later skips these same three
     * keys when it treats the remaining keys as player MACs.
     */
    protected fun createStatusJson(open : Int) : JSONObject {
        val json = JSONObject()
        json.put("port", nsd.getLocalPort())
        json.put("round", PlayerDevice.getRound())
        json.put("open", open)
        return json
    }

    fun findPostOfficeIndex(mac : String) : Int {
        return getIndexOfMac(mac, postOffices)
    }

    val remotePort: Int get() = nsd.getRemotePort()
    /**
     * Both openStatus and getRound read the JSON last stored by updateFromJson, and before that
     * call the !! throws a NullPointerException.
     */
    val openStatus: Int get() = gameJson!!.getInt("open")

    private fun isHost(): Boolean {
        return requireFragment() is HostScreen
    }

    /**
     * The checks run in a fixed order. A ':' or '?' always wins, a name that passes every test
     * returns true, and otherwise the when picks the first rule that fails. Example: an unused
     * 11-character name skips the first branch and ends at name_too_long, while an empty name
     * reaches the else.
     */
    @SuppressLint("DefaultLocale")
    override fun isValidName(name: String, mac: String): Boolean {
        //check for the creator's name in the name
        val invalidName = (name.lowercase(Locale.getDefault()).contains("g. project") || name.lowercase(Locale.getDefault()).contains("g.project") || name.lowercase(Locale.getDefault()).contains("g, project") || name.lowercase(Locale.getDefault()).contains("g,project"))
        //check for duplicate names
        val conflictCheck = findPlayerIndex(name, mac)
        // A name clash with a known MAC and a name held by a player with no post office both count
        // as already in use.
        val duplicateName = (conflictCheck == nameConflictCode || conflictCheck == duplicateMacCode)
        var errorMessage = ""

        //Checks for characters not allowed in names
        if (name.contains(':') || name.contains('?')) {
            errorMessage = context.resources.getString(StringRes.name_special_characters)
        }
        else if (name.isNotEmpty() && name.length <= 10 && !invalidName && !duplicateName) {
            return true
        }
        else {
            errorMessage = when {
                duplicateName -> {
                    context.resources.getString(StringRes.name_already_in_use)
                }
                invalidName -> {
                    context.resources.getString(StringRes.name_creator_name_error)
                }
                name.length > 10 -> {
                    context.resources.getString(StringRes.name_too_long)
                }
                else -> {
                    context.resources.getString(StringRes.name_nothing_entered)
                }
            }
        }
        //raise the error message
        showMessage(errorMessage)
        return false
    }

    /**
     * Any exception, such as a missing mac key, is turned into -1.
     */
    protected fun findIndexFromJson(json : JSONObject) : Int{
        try{
            val mac = json.getString("mac")
            return findPlayerIndex(mac)
        }catch(e : Exception){
            return -1
        }
    }

    fun getPostOfficesList(): ArrayList<Device> {
        return postOffices
    }

    fun getRound() : Int{
        return gameJson!!.getInt("round")
    }

    val serviceInfo: NsdServiceInfo get() = nsd.getServiceInfo()
    val serverSocket: ServerSocket get() = nsd.getSocket()

    /**
     * Returns the local device's info as a JsonObject
     */
    fun createInfoJson(sending: Boolean): JSONObject {
        val json = JSONObject()
        // The name sent is lastName only when sending is true and lastName is non-empty, and
        // myName in every other case.
        json.put("name", if (!sending || lastName == "") myName else lastName)
        json.put("ip", NetworkUtils.getLocalIpAddress())
        // The port sent is the server socket's own bound port.
        json.put("port", nsd.getSocket().localPort)
        json.put("mac", NetworkUtils.getWlanMacAddress())
        return json
    }

    fun receiveJson(json: JSONObject){
        //send the json to be processed using the specific parsing function of each subclass
        processJson(json)
    }

    fun acceptJson(json : JSONObject){
        //update players and other info from the message
        updateFromJson(json)
    }

    /**
     * Returns a short status string or JSON text to the requester. A name containing '@' splits
     * into parts: the id at index 1, the expected current name at index 2 and an optional new name
     * at index 3. Such a request takes over the player keyed by that id. Any other name is a plain
     * join or reconnect matched by findPlayerIndex(name, mac), and only clients answer takeovers,
     * since the host replies NO TO.
     */
    fun handleRequest(json: JSONObject): String {
        val name = json.getString("name")
        if (isCompositeName(name)) {
            val data = name.split("@")
            // With fewer than three parts there is no id and expected name to check.
            if (data.size < 3) {
                return "NO ID"
            }
            val requestedId = data[1]
            if (requestedId == deviceMac) {
                return "NO SE"
            }
            if (!isHost()) {
                //client
                if (findPlayerIndex(requestedId) == -1) {
                    return "NO ID"
                }
                // The requester must give the player's current name, and a fourth part is a rename
                // that must not clash with another player unless it equals the current name.
                if ((players[findPlayerIndex(requestedId)] as PlayerDevice).name != data[2]) {
                    return "-MATCH"
                }
                else if (data.size == 4 && findPlayerIndex(data[3], requestedId) in listOf(nameConflictCode, duplicateMacCode) && data[2] !=  data[3]){
                    return "NNAME"
                }
                if (data.size == 4) {
                    (players[findPlayerIndex(requestedId)] as PlayerDevice).name = data[3]
                }
                // The player now belongs to the requester's MAC, and the requester gets a new post
                // office at the ip and port it reported.
                players[findPlayerIndex(requestedId)].mac = json.getString("mac")
                postOffices.add(RemoteDevice(json.getString("ip"), json.getInt("port"), json.getString("mac")))
                // Ids matching ROBOT followed by digits keep their post office, while for any
                // other id the old entry is removed.
                if (!Regex("ROBOT\\d+").matches(requestedId)) {
                    //if it's not a robot we remove the old postoffice of the requested id
                    val oldPostOfficeIndex = findPostOfficeIndex(requestedId)
                    if (oldPostOfficeIndex != -1) {
                        postOffices.removeAt(oldPostOfficeIndex)
                    }
                }
                // The reply is built on a copy of gameJson, so the stored state is not changed.
                // The player's entry moves from the old id key to the requester's MAC, with the
                // new name applied on a rename.
                val result = JSONObject(gameJson!!.toString())
                val player = result.remove(requestedId)!!.toHashMap()
                if (data.size == 4) {
                    player["name"] = data[3]
                }
                return result.put(json.getString("mac"), player.toString()).toString()
            }
            return "NO TO"
        }
        val mac = json.getString("mac")
        // For plain requests a conflict replies NAME. An unknown device is added only by the host,
        // which stores a post office, starts a service and replies with its local port. A name
        // held without a post office gives NAME on the host and NO on a client.
        val nameIndex = findPlayerIndex(name, mac)
        if (nameIndex == nameConflictCode){
            return "NAME"
        }
        else if (nameIndex == notFoundCode){
            var result = "NO"
            if (isHost()) {
                //host
                postOffices.add(RemoteDevice(json.getString("ip"), json.getInt("port"), json.getString("mac")))
                startService(context, name, json.getString("mac"))
                result = nsd.getLocalPort().toString()
            }
            return result
        }
        else if (nameIndex == duplicateMacCode) {
            var result = "NO"
            if (isHost()) {
                //host
                result = "NAME"
            }
            return result
        }
        else {
            //device already in postOffices: update its address and name
            val postOffice = (postOffices[nameIndex] as RemoteDevice)
            postOffice.setIpAddress(json.getString("ip"))
            postOffice.setPort(json.getInt("port"))
            val playerIndex = findPlayerIndex(postOffices[nameIndex].mac)
            if (playerIndex != -1) {
                (players[playerIndex] as PlayerDevice).name = name
            }
            return if (isHost()) nsd.getLocalPort().toString() else gameJson!!.toString()
        }
    }

    /**
     * The JSON is stored for every connection type, but only clients copy it into nsd and players.
     * Every key other than port, round and open is a player MAC whose value describes that player.
     */
    protected fun updateFromJson(json : JSONObject){
        gameJson = json
        if (this.type == ConnectionType.CLIENT){
            //update the port if it changed
            val newPort = json.getInt("port")
            val oldPort = nsd.getServiceInfo().port
            if (newPort != oldPort){
                nsd.setServicePort(newPort)
            }
            // All player keys are collected before removePlayersNotIn runs, so players missing
            // from this message are dropped only after the whole message is read. Example: keys
            // port, round, open, A and B give visited = [A, B].
            val visited = arrayListOf<String>()
            val keys = json.keys()
            for (key in keys) {
                if (key == "port" || key == "round" || key == "open") {
                    continue
                }
                val player = json.get(key).toHashMap()
                visited.add(key)
                // When the one-argument lookup returns -1, a service is started for that MAC
                // before updatePlayer fills in the player.
                if (findPlayerIndex(key) == -1 ) {
                    startService(context, player["name"].toString(), key)
                }
                updatePlayer(key, player["name"].toString(), player)
            }
            removePlayersNotIn(visited)
        }
    }

}
