/*
 * Host screen for MyApp.myGame: each player list change records the player counts and navigates to
 * the server start action.
 */
package com.g.project.egyszamjatek.fragments

import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.game.ui.players.HostScreen
import app.nightmode.BackNavigator

class MyServerFragment : HostScreen(MyApp.myGame, 2..50) {
    override fun onPlayerListChanged() {
        AnalyticsTracker.trackNewGame(MyApp.myGame.playerCounts)
        BackNavigator.navigate(this, R.id.action_startAsServer)
    }


    override fun onGameReady() {
        // Resets every player, passing true as local.
        MyApp.myGame.sendAllPlayersReset(true)
    }
}
