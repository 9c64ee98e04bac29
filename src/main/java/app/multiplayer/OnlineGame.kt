/*
 * Connects the app to shared game rooms stored under the "games" node of Firebase Realtime
 * Database, and reports outcomes to a RobotBase callback as numeric messages. A host calls
 * createGame, which writes the room, its own player entry and a share link, then listens to the
 * room's players. A client calls joinGame, which searches open rooms or matches a room code,
 * checks version, start state and names, and attaches to one room. Once a room is held in
 * currentGame, updatePlayer, leaveGame, closeGame and releaseGame all act on it. Player-list
 * changes from the database reach the callback through one shared child listener.
 */
package app.multiplayer

import android.content.Context
import android.net.Uri
import app.lobby.RobotBase
import com.g.project.game.utils.ConnectionType
import com.g.project.game.utils.ItemAction
import com.g.project.game.utils.NetworkUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

/**
 * Each instance works on at most one room at a time, held in currentGame.
 */
class OnlineGame(context: Context, version: String, outer: RobotBase) {
    private val callback: RobotBase = outer

    /**
     * Only the text before the first dot of the version is kept, so "3.2.1" gives "3"; rooms whose
     * key carries another prefix count as a version mismatch.
     */
    private val versionPrefix = version.substring(0, version.indexOf('.'))

    private val myDatabase: DatabaseReference = FirebaseDatabase.getInstance().getReference("games")
    /**
     * Null until createGame or a successful join; the methods that use !! on it throw if called
     * earlier.
     */
    private var currentGame: DatabaseReference? = null

    /**
     * Forwards player-list changes to the callback, skipping any key containing "ROBOT", so
     * entries with such keys are not passed on to handlePlayerAction.
     */
    private val childListener = object : ChildEventListener {
        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            val id = dataSnapshot.key!!
            if (!id.contains("ROBOT")) {
                callback.handlePlayerAction(
                        dataSnapshot.key!!,
                        dataSnapshot.value as HashMap<String, Any>, ItemAction.DELETE)
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            val id = dataSnapshot.key!!
            if (!id.contains("ROBOT")) {
                callback.handlePlayerAction(
                        dataSnapshot.key!!,
                        dataSnapshot.value as HashMap<String, Any>, ItemAction.EDIT)
            }
        }

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}

        // Firebase also fires this for each existing child when the listener is attached, so the
        // findPlayerIndex check keeps players the callback already holds from being added twice.
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            if (callback.findPlayerIndex(dataSnapshot.key!!) == -1) {
                val id = dataSnapshot.key!!
                if (!id.contains("ROBOT")) {
                    callback.handlePlayerAction(dataSnapshot.key!!, dataSnapshot.value as HashMap<String, Any>, ItemAction.ADD)
                }
            }
        }
    }

    /**
     * The player map's "id" becomes the database key and is removed from the map, so the caller's
     * map no longer holds it afterwards and the id is not stored as a field.
     */
    private fun attachGame(game: DataSnapshot, player: HashMap<String, Any>) {
        val reservedKey = player["id"].toString()
        player.remove("id")
        // The check uses the snapshot read earlier, so an existing entry under that key is left
        // untouched, which lets a listed player rejoin without overwriting its data.
        if (!game.child("players").hasChild(reservedKey)) {
            myDatabase.child(game.key!!).child("players").child(reservedKey).setValue(player)
        }
        currentGame = myDatabase.child(game.key!!)
    }

    private fun containsKey(input: HashMap<*, *>, key: String): Boolean {
        for (element in input.entries) {
            if (element.key == key) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false only when some other key already holds the same name. For players
     * {A:{name:"Ann"}} and current {id:"A", name:"Ann"} the first match has key A, so the result
     * is true; with id "B" it is false. Only the first entry with a matching name is checked, and
     * current must still hold "id".
     */
    private fun isNameFree(input: HashMap<*, *>, current: HashMap<String, Any>): Boolean {
        for (element in input.entries) {
            val player = element.value as HashMap<*, *>
            if (player["name"] == current["name"]) {
                return element.key == current["id"]
            }
        }
        return true
    }

    /**
     * The local player's entry is looked up by the device's WLAN MAC address from NetworkUtils;
     * nothing happens when no room is set.
     */
    fun leaveGame() {
        currentGame?.child("players")?.child(NetworkUtils.getWlanMacAddress())?.removeValue()
    }

    /**
     * The listener is detached before the room node is deleted, so the deletion's removal events
     * are not forwarded to the callback.
     */
    fun closeGame() {
        currentGame?.child("players")?.removeEventListener(childListener)
        currentGame?.removeValue()
    }

    /**
     * "SEARCH" joins the first suitable open room; any other code is taken as a room key prefix.
     * Both read the database once and report with message 201 and an argument.
     */
    fun joinGame(code: String, player: HashMap<String, Any>) {
        when (code) {
            "SEARCH" -> myDatabase.orderByKey().addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {

                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Tallies one JoinResult per open room examined.
                    val results = SearchResponseKt.newResponseCounts()
                    // Only games whose key ends with 'o' are open
                    if (dataSnapshot.children.count { it.key!!.last() == 'o' } == 0) {
                        callback.postMessageWithArg(201, 21)
                    }
                    for (game in dataSnapshot.children.filter { it.key!!.last() == 'o' }) {
                        // Room keys have the form id_version_o or id_version_c as built by
                        // createGame, so the second part after splitting on '_' is the version
                        // prefix.
                        if (game.key!!.split('_').get(1) == versionPrefix) {
                            // A "_r&p" value of "0-0" is what the code treats as not yet started;
                            // only such rooms accept a searching player.
                            if (game.child("_r&p").value.toString() == "0-0") {
                                if (isNameFree(game.child("players").value as HashMap<*, *>, player)) {
                                    attachGame(game, player)
                                    SearchResponseKt.countResponse(results, JoinResult.CONNECTED)
                                    // Stopping at the first success writes the player to one room
                                    // only, which matters because attachGame has already removed
                                    // "id" from player; rooms after it are not counted.
                                    break
                                }
                                SearchResponseKt.countResponse(results, JoinResult.NAME_IN_USE)
                            } else {
                                SearchResponseKt.countResponse(results, JoinResult.GAME_STARTED)
                            }
                        } else {
                            SearchResponseKt.countResponse(results, JoinResult.BAD_VERSION)
                        }
                    }
                    when {
                        // At most one message is posted, by priority: a connection first, then a
                        // name clash, then a started room, then a version mismatch. For example,
                        // one started room plus one name clash gives 23.
                        results[JoinResult.CONNECTED] == 1 -> callback.postMessageWithArg(201, 22)
                        results[JoinResult.NAME_IN_USE]!! > 0 -> callback.postMessageWithArg(201, 23)
                        results[JoinResult.GAME_STARTED]!! > 0 -> callback.postMessageWithArg(201, 24)
                        results[JoinResult.BAD_VERSION]!! > 0 -> callback.postMessageWithArg(201, 25)
                    }
                }
            })
            else -> myDatabase.orderByKey().startAt(code).endAt(code + "\uf8ff").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {

                }

                // The query matches every key starting with code, using the usual Firebase prefix
                // upper bound, and only the first match is used. No match posts 4 and a version
                // mismatch posts 5.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    return when {
                        dataSnapshot.exists() -> when {
                            dataSnapshot.children.first().key!!.split('_').get(1) == versionPrefix -> {
                                // A composite name lets a player take over an existing entry.
                                // Split on "@", part 1 is compared with the room's host and used
                                // as the entry key, part 2 must equal that entry's stored name,
                                // and an optional part 3 gives a new name: "x@K1@Ann@Bob" takes
                                // over K1 if its name is Ann and renames it Bob.
                                when (callback.isCompositeName(player["name"].toString())) {
                                    true -> {
                                        val ghostPlayer = player["name"].toString().split("@")
                                        // Checks run in order: part 1 equal to the host posts 11,
                                        // a room not yet started 12, no entry under that key 13, a
                                        // different stored name 14.
                                        val isHost = dataSnapshot.children.first().child("host").value == ghostPlayer[1]

                                        when (isHost) {
                                            true -> {
                                                //Is same player (host) in room.
                                                callback.postMessageWithArg(201, 11)
                                                return
                                            }
                                            false -> {
                                                val notStarted = dataSnapshot.children.first().child("_r&p").value.toString() == "0-0"
                                                when (notStarted) {
                                                    true -> {
                                                        callback.postMessageWithArg(201, 12)
                                                        return
                                                    }
                                                    false -> {
                                                        when (dataSnapshot.children.first().child("players").hasChild(ghostPlayer[1])) {
                                                            false -> {
                                                                callback.postMessageWithArg(201, 13)
                                                                return
                                                            }
                                                            true -> {
                                                                val currentPlayer = dataSnapshot.children.first().child("players").child(ghostPlayer[1]).value as HashMap<String, Any>
                                                                when (currentPlayer["name"] == ghostPlayer[2]) {
                                                                    false -> {
                                                                        //Is same ID, different player name.
                                                                        callback.postMessageWithArg(201, 14)
                                                                        return
                                                                    }
                                                                    true -> {
                                                                        // The taken-over entry keeps its other fields but
                                                                        // moves to the joining player's id; with four parts
                                                                        // it takes the new name, otherwise it keeps part 2.
                                                                        currentPlayer["id"] = player["id"].toString()
                                                                        currentPlayer["name"] = when (ghostPlayer.size) {
                                                                            4 -> ghostPlayer[3] //Has 3 splitters
                                                                            else -> ghostPlayer[2]
                                                                        }
                                                                    }
                                                                }

                                                                // Only a rename can clash with another player's
                                                                // name, so the name check runs just with four parts
                                                                // and posts 15 on a clash.
                                                                when (ghostPlayer.size) {
                                                                    4 -> {
                                                                        if (!isNameFree(dataSnapshot.children.first().child("players").value as HashMap<*, *>, currentPlayer)) {
                                                                            callback.postMessageWithArg(201, 15)
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                                // The old entry is deleted before the entry is
                                                                // written again under the joining player's id, so
                                                                // the room keeps one entry for this player.
                                                                myDatabase.child(dataSnapshot.children.first().key!!).child("players").child(ghostPlayer[1]).removeValue()

                                                                attachGame(dataSnapshot.children.first(), currentPlayer)
                                                                callback.postMessageWithArg(201, 0)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    false -> {
                                        // A started room accepts only players whose id is already
                                        // a key among its players, posting 3 otherwise, so
                                        // ordinary players can only rejoin once play begins.
                                        when (dataSnapshot.children.first().child("_r&p").value.toString() != "0-0") {
                                            true -> {
                                                when (containsKey(dataSnapshot.children.first().child("players").value as HashMap<*, *>, player["id"].toString())) {
                                                    false -> {
                                                        callback.postMessageWithArg(201, 3)
                                                        return
                                                    }
                                                    else -> {}
                                                }
                                            }
                                            else -> {}
                                        }

                                        // A name held by a different key posts 2; otherwise the
                                        // player is attached and 0 is posted.
                                        when (isNameFree(dataSnapshot.children.first().child("players").value as HashMap<*, *>, player)) {
                                            false -> {
                                                callback.postMessageWithArg(201, 2)
                                            }
                                            true -> {
                                                attachGame(dataSnapshot.children.first(), player)
                                                callback.postMessageWithArg(201, 0)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> callback.postMessageWithArg(201, 5)
                        }
                        else -> callback.postMessageWithArg(201, 4)
                    }
                }
            })
        }
    }

    /**
     * Requires a current room. The "id" entry is used as the key and removed from the map before
     * writing, so only the other fields are stored. EDIT merges just the given fields into the
     * entry, while ADD replaces it. Message 101 is posted for every action, including ones that
     * write nothing.
     */
    fun updatePlayer(robot: HashMap<String, Any>, action: ItemAction) {
        val reservedKey = robot["id"].toString()

        robot.remove("id")

        when (action) {
            ItemAction.ADD -> currentGame!!.child("players").child(reservedKey).setValue(robot)
            ItemAction.EDIT -> currentGame!!.child("players").child(reservedKey).updateChildren(robot)
            ItemAction.DELETE -> currentGame!!.child("players").child(reservedKey).removeValue()
            else -> {}
        }
        callback.postMessage(101)
    }

    /**
     * Throws if no room is set.
     */
    fun stopListeningPlayers() {
        currentGame!!.child("players").removeEventListener(childListener)
    }

    fun getCurrentGame(): DatabaseReference {
        return currentGame!!
    }

    /**
     * Builds the room key from four random characters, the version prefix and "o" for open or "c"
     * for closed, such as "AB12_3_o"; the four-character part becomes callback.code, the prefix
     * that joinGame matches.
     */
    fun createGame(me: HashMap<String, Any>, game: HashMap<String, Any>, open: Boolean) {
        val id = NetworkUtils.randomString(4)
        currentGame = myDatabase.child(id + '_' + versionPrefix + '_' + when (open) {
            true -> "o"
            else -> "c"
        })

        callback.code = id

        // The whole room map is written before the host entry; in the other order setValue would
        // replace the node and drop that entry unless the game map held it.
        currentGame!!.setValue(game)

        // The host's "id" is used as its key and removed from the map, as attachGame does for
        // joining players.
        val reservedKey = me["id"].toString()
        me.remove("id")
        currentGame!!.child("players").child(reservedKey).setValue(me)

        // The share link points at the room code on the configured link domain; once the short
        // link is built it is handed to the callback and 101 is posted.
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        val link = Uri.parse("https://share.example/" + callback.code)

        builder.setLink(link)
        builder.setDomainUriPrefix("https://share.example")
        val androidParameters = DynamicLink.AndroidParameters.Builder()
        androidParameters.setMinimumVersion(1)
        builder.setAndroidParameters(androidParameters.build())
        builder.buildShortDynamicLink(2).addOnSuccessListener(object : OnSuccessListener<ShortDynamicLink> {
            override fun onSuccess(result: ShortDynamicLink) {
                callback.setLink(result.shortLink!!.toString())
                callback.postMessage(101)
            }
        })

        // The listener reports each existing entry, the host's included, through onChildAdded,
        // where findPlayerIndex decides whether it is added.
        currentGame!!.child("players").addChildEventListener(childListener)
        callback.clearDatabase()
    }

    /**
     * Does nothing without a room. A client removes only its own entry, and only while
     * callback.isOnUiScreen() is true; a server detaches the listener and deletes the whole room
     * as closeGame does; other connection types do nothing.
     */
    fun releaseGame() {
        when (currentGame) {
            null -> return
        }

        when (callback.type) {
            ConnectionType.CLIENT -> {
                when (callback.isOnUiScreen()) {
                    true -> currentGame!!.child("players").child(NetworkUtils.getWlanMacAddress()).removeValue()
                    else -> {}
                }
            }
            ConnectionType.SERVER -> {
                currentGame!!.child("players").removeEventListener(childListener)
                currentGame!!.removeValue()
            }
            else -> {}
        }
    }
}
