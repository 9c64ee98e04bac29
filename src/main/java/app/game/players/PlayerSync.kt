package app.game.players

import app.lobby.RobotBase
import app.device.Device
import app.device.PlayerDevice
import com.g.project.game.utils.ItemAction
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Synchronize [game]'s player list with the backend players map, using [map] as the local copy.
 *  - adds new players (ADD, then EDIT)
 *  - removes players no longer in the backend map
 *  - updates display names when they differ
 *  - writes the merged map back to the database
 *  - posts 102 (isHost) or 103 when there is more than one player, else 104
 */
fun sync(
    game: RobotBase,
    map: HashMap<String, Any>,
    isHost: Boolean
) {
    val dbRef = game.getDatabaseRef()

    // pull out the "_r&p" field, then strip it from the map so
    // we're left with player entries only
    val roundAndPhase = map["_r&p"].toString()
    map.remove("_r&p")

    // Collects every backend key seen, so players the game holds under other keys can be dropped
    // afterwards.
    val registeredPlayerKeys = ArrayList<String>()

    val valueEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                // intentionally empty
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val usersMapSnapshot = dataSnapshot.value as HashMap<String, Any>
                val usersEntries = usersMapSnapshot.entries

                for (entry in usersEntries) {
                    // tracking who exists in the backend so we can
                    // clean up locals later
                    registeredPlayerKeys.add(entry.key)

                    @Suppress("UNCHECKED_CAST")
                    val userFields = entry.value as HashMap<String, Any>

                    // -1 means the game has no player with this key; map then holds these fields
                    // so the next callback compares names against them.
                    if (game.findPlayerIndex(entry.key) == -1) {
                        // brand new player: ADD, then EDIT
                        game.handlePlayerAction(entry.key, userFields, ItemAction.ADD)
                        game.handlePlayerAction(entry.key, userFields, ItemAction.EDIT)
                        map[entry.key] = userFields
                    } else {
                        // existing player: only act if the name
                        // changed since last sync
                        val oldUserFields = map[entry.key] as HashMap<String, Any>
                        if (oldUserFields["name"] != userFields["name"]) {
                            val existingPlayer = game.players[game.findPlayerIndex(entry.key)]
                                as PlayerDevice
                            existingPlayer.setName(userFields["name"].toString())
                            (map[entry.key] as HashMap<String, Any>)["name"] =
                                userFields["name"].toString()
                        }
                    }
                }

                // drop any player the backend has forgotten about
                for (playerToRemove in game.removePlayersNotIn(registeredPlayerKeys)) {
                    // Only robot devices have a robot MAC to release.
                    if (Device(playerToRemove).isRobot()) {
                        game.removeRobotMac(playerToRemove)
                    }
                    // Removed from map in every case, so the written map matches the backend keys.
                    map.remove(playerToRemove)
                }

                // persist the merged state + "_r&p" value back out
                dbRef.child("players").updateChildren(map)
                // Restores the "_r&p" value stripped from map at the start.
                dbRef.child("_r&p").setValue(roundAndPhase)

                // The count is taken after additions and removals.
                when {
                    game.players.size > 1 -> {
                        if (isHost) game.postMessage(102)
                        else game.postMessage(103)
                    }
                    else -> game.postMessage(104)
                }
            }
        }
    dbRef.child("players").addListenerForSingleValueEvent(valueEventListener)
}
