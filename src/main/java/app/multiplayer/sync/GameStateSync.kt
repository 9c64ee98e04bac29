package app.multiplayer.sync

import app.lobby.RobotBase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

object GameStateSync {

    /** Waits until the room id differs from "0-0" and the current one, then loads the room state once. */
    @JvmStatic
    fun observeGameState(robotBase: RobotBase) {
        val roomRef = robotBase.getDatabaseRef()
        roomRef.child("_r&p").d(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {}
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.g() != "0-0" && robotBase.getRoomId() != snapshot.g()) {
                    roomRef.child("_r&p").m(this)
                    roomRef.c(object : ValueEventListener {
                        override fun onCancelled(error: DatabaseError) {}
                        override fun onDataChange(snapshot: DataSnapshot) {
                            if (snapshot.g() != null) {
                                robotBase.applyState(snapshot.g() as HashMap<*, *>)
                                robotBase.postMessage(202)
                            }
                        }
                    })
                }
            }
        })
    }
}
