/*
 * Syncs the room's database "players" node with the game's local player list. startSync first
 * reads the node once. It merges placeholder entries into matching database children, adds
 * database players that are missing locally, and drops local players absent from the database. It
 * then attaches a live listener and schedules detachListeners. The listener counts players whose
 * edit reports an update, and it stops early once that count reaches guestCount. detachListeners
 * keeps only the ids in playerIds and deletes the rest from the database. Each step posts message
 * 105 with the current count.
 */
package app.multiplayer.sync

import android.os.Handler
import app.lobby.RobotBase
import app.device.Device
import com.g.project.game.utils.ItemAction
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.util.concurrent.TimeUnit

/** Reconciles the room's firebase players with the game's local players. */
object PlayerSync {

    /**
     * Set by startSync; detachListeners and the listener rely on it being set.
     */
    private lateinit var game: RobotBase
    private lateinit var playersRef: DatabaseReference
    private var playerCount = 0
    private val playerIds = ArrayList<String>()
    /**
     * Bound to the looper of the thread that first touches PlayerSync; it carries the detach
     * timeout.
     */
    private val handler = Handler()
    /**
     * A single instance, so the listener itself and detachListeners can both remove the exact
     * object that was added.
     */
    private val playersListener = PlayerSyncListener()

    /** Live listener: adds firebase players as they appear and stops once all slots are filled. */
    private class PlayerSyncListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {}
        override fun onDataChange(snapshot: DataSnapshot) {
            @Suppress("UNCHECKED_CAST")
            val updates = (snapshot.value as HashMap<String, HashMap<String, Any>>?).orEmpty()
            for ((key, detail) in updates) {
                // A newly seen player is added and edited first; that edit's result is ignored,
                // and the edit below decides whether it counts.
                if (game.findPlayerIndex(key) == -1) {
                    game.handlePlayerAction(key, detail, ItemAction.ADD)
                    game.handlePlayerAction(key, detail, ItemAction.EDIT)
                    game.postMessageWithArg(105, playerCount)
                }
                val updated = game.handlePlayerAction(key, detail, ItemAction.EDIT)
                if (updated) {
                    playerCount++
                    playerIds.add(key)
                    game.postMessageWithArg(105, playerCount)
                }
            }
            // Reaching the guest count cancels the pending timeout and stops listening.
            if (playerCount == game.guestCount) {
                handler.removeCallbacksAndMessages(null)
                playersRef.removeEventListener(this)
            }
        }
    }

    @JvmStatic
    fun startSync(robotBase: RobotBase, placeholders: HashMap<String, Any>) {
        // With no guests the count 0 is reported at once and no listener or timer is set up.
        if (robotBase.guestCount == 0) {
            robotBase.postMessageWithArg(105, 0)
        } else {
            // Resets the count and ids so a previous sync does not carry over.
            playerCount = 0
            playerIds.clear()
            game = robotBase
            playersRef = robotBase.getDatabaseRef().child("players")
            playersRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {}
                override fun onDataChange(snapshot: DataSnapshot) {
                    val viewedKeys = ArrayList<String>()
                    @Suppress("UNCHECKED_CAST")
                    val values = (snapshot.value as HashMap<String, HashMap<String, Any>>?).orEmpty().entries
                    for ((key, dbPlayer) in values) {
                        viewedKeys.add(key)
                        // A placeholder for this key is written into its database child, and the
                        // key is kept in playerIds so detachListeners spares it, without raising
                        // playerCount.
                        if (placeholders.containsKey(key)) {
                            @Suppress("UNCHECKED_CAST")
                            val ghost = placeholders[key] as HashMap<String, Any>
                            ghost.remove(key)
                            playersRef.child(key).updateChildren(ghost)
                            playerIds.add(key)
                        }
                        if (game.findPlayerIndex(key) == -1) {
                            game.handlePlayerAction(key, dbPlayer, ItemAction.ADD)
                            game.handlePlayerAction(key, dbPlayer, ItemAction.EDIT)
                        }
                    }
                    // Robots among the removed keys also have their robot mac released.
                    for (key in game.removePlayersNotIn(viewedKeys)) {
                        if (Device(key).isRobot()) {
                            game.removeRobotMac(key)
                        }
                    }
                    game.postMessageWithArg(105, playerCount)
                    playersRef.addValueEventListener(playersListener)
                    // The timeout is in minutes, e.g. a dialogPreference of 2 detaches after
                    // 120000 ms unless all guests arrive first.
                    handler.postDelayed({ detachListeners() }, TimeUnit.MINUTES.toMillis(robotBase.dialogPreference))
                }
            })
        }
    }

    /** Stops listening and drops the players that are not in [playerIds]. */
    @JvmStatic
    fun detachListeners() {
        playersRef.removeEventListener(playersListener)
        // Players removed locally are also deleted from the database node.
        for (key in game.removePlayersNotIn(playerIds)) {
            playersRef.child(key).removeValue()
        }
        game.postMessageWithArg(105, playerCount)
    }
}
