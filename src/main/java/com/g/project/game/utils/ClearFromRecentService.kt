/*
 * When the app's task is removed, this service stops the stored local service, releases the stored
 * online game and then stops itself. Both objects sit in companion fields that other code sets
 * beforehand, and either one is skipped while still null. START_NOT_STICKY keeps the system from
 * restarting the service after it is killed.
 */
package com.g.project.game.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.multiplayer.OnlineGame
import app.nsd.LocalNsdService

/** Stops the local service and releases the online game when the app is swiped away. */
class ClearFromRecentService : Service() {
    companion object {
        private var nsd: LocalNsdService? = null
        private var database: OnlineGame? = null

        fun setNsd(nsd: LocalNsdService) {
            this.nsd = nsd
        }

        fun setDatabase(database: OnlineGame) {
            this.database = database
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        nsd?.stop()
        database?.releaseGame()
        stopSelf()
    }
}
