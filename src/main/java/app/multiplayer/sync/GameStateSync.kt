package app.multiplayer.sync

import app.lobby.RobotBase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

object GameStateSync {

    /** The room's "_r&p" node and the listener that [observeGameState] added on it. */
    private var observed: Pair<DatabaseReference, ValueEventListener>? = null

    /** Removes the listener that [observeGameState] added, so an ended game pulls the guest in no more. */
    @JvmStatic
    fun stopObserving() {
        observed?.let { it.first.removeEventListener(it.second) }
        observed = null
    }

    /** Waits until the room id differs from "0-0" and the current one, then loads the room state once. */
    @JvmStatic
    fun observeGameState(robotBase: RobotBase) {
        stopObserving()
        val roomRef = robotBase.getDatabaseRef()
        roomRef.child("_r&p").addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {}
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.value != "0-0" && robotBase.getRoomId() != snapshot.value) {
                    roomRef.child("_r&p").removeEventListener(this)
                    roomRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onCancelled(error: DatabaseError) {}
                        override fun onDataChange(snapshot: DataSnapshot) {
                            if (snapshot.value != null) {
                                robotBase.applyState(snapshot.value as HashMap<*, *>)
                                robotBase.postMessage(202)
                            }
                        }
                    })
                }
            }
        }.also { observed = roomRef.child("_r&p") to it })
    }
}
