/*
 * Game session built on RobotBase, in which each joining player becomes a Player held in the
 * players list. Incoming JSON sets that player's tip from the "szám" field, and outgoing state
 * maps add point and tip to the base maps. The remaining overrides react to session events by
 * navigating the current fragment through BackNavigator. They choose the action from the fragment
 * type and, on restart, from the phase received from the host; unlisted combinations leave the
 * screen unchanged.
 */
package com.g.project.egyszamjatek.numbergame

import android.content.Context
import app.lobby.RobotBase
import app.device.PlayerDevice
import app.nightmode.BackNavigator
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.fragments.MyClientFragment
import com.g.project.egyszamjatek.fragments.game.GameFragment
import com.g.project.egyszamjatek.fragments.result.ResultFragment
import org.json.JSONObject

open class GameConnection(context: Context) :
    RobotBase(context, "egyszamjatek", "4.1.2", 18) {

    /**
     * The cast relies on every entry in players being a Player, which startService guarantees by
     * adding only Player objects.
     */
    override fun processJson(json: JSONObject) {
        (players[findIndexFromJson(json)] as Player).tip = json.getInt("szám")
    }

    override fun startService(context: Context, name: String, id: String) {
        // Players are appended in join order, and the indices from findIndexFromJson and
        // findPlayerIndex are used against this list.
        players.add(Player(context, name, id))
    }

    /**
     * The state carries point and tip for this device's own player, found by deviceMac.
     */
    override fun createState(): HashMap<String, Any> {
        // The index is looked up once per field, and both lookups hit the same Player because
        // nothing between them changes the list.
        return buildNamedMap().also {
            it["point"] = (players[findPlayerIndex(deviceMac)] as Player).point
            it["tip"] = (players[findPlayerIndex(deviceMac)] as Player).tip
        }
    }

    override fun createPlayerState(mac: String, name: String): HashMap<String, Any> {
        return buildPlayerMap(mac, name).also {
            // Same fields as createState, but for the player identified by mac instead of this
            // device.
            it["point"] = (players[findPlayerIndex(mac)] as Player).point
            it["tip"] = (players[findPlayerIndex(mac)] as Player).tip
        }
    }

    /**
     * The round is taken from the host before navigating. The target action depends on both
     * receivedPhase (1 to 3) and the current fragment. Any other combination returns without
     * navigating.
     */
    override fun onRestart() {
        // The round is stored before the phase checks, so it is updated even when an early return
        // skips navigation.
        PlayerDevice.setRound(receivedRound)
        val fragment = requireFragment()
        // Example: phase 2 on GameFragment navigates with action_seeResult, while phase 2 on
        // ResultFragment returns. MyClientFragment has its own action in each of the three phases.
        val id: Int = when (receivedPhase) {
            1 -> when (fragment) {
                is MyClientFragment -> R.id.action_startAsClient
                is ResultFragment -> R.id.action_nextRound
                else -> return
            }

            2 -> when (fragment) {
                is MyClientFragment -> R.id.action_connect_again_toResult
                is GameFragment -> R.id.action_seeResult
                else -> return
            }

            3 -> when (fragment) {
                is MyClientFragment -> R.id.action_connect_again_toRanking
                is ResultFragment -> R.id.action_finish
                else -> return
            }

            else -> return
        }
        BackNavigator.navigate(fragment, id)
    }

    override fun onNoFragment() {
        val fragment = requireFragment()
        // consumePending is called only when the current fragment is a ResultFragment; true
        // finishes the game and false goes on to the next round.
        val id: Int = when (fragment) {
            is GameFragment -> R.id.action_seeResult
            is ResultFragment -> if (consumePending()) R.id.action_finish else R.id.action_nextRound
            else -> return
        }
        BackNavigator.navigate(fragment, id)
    }

    override fun onNotEnough() {
        val fragment = requireFragment()
        // GameFragment and ResultFragment each use their own reset action, and any other fragment
        // stays where it is.
        val id = when (fragment) {
            is GameFragment -> R.id.reset_from_GameFragment
            is ResultFragment -> R.id.reset_from_ResultFragment
            else -> return
        }
        BackNavigator.navigate(fragment, id)
    }
}
