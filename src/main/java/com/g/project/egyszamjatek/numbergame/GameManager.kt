/*
 * Runs a round of the number game on top of GameConnection: the local player sets or sends a
 * guess, robots get random tips, and the host broadcasts status messages. Each broadcast builds a
 * JSON message and a map keyed by player mac, passes the JSON to updateFromJson and then hands
 * both to handleGameData. Status 1 resets tips and plus marks, 2 scores the unique lowest tip, and
 * 3 sends points only.
 */
package com.g.project.egyszamjatek.numbergame

import android.content.Context
import com.g.project.egyszamjatek.R
import java.util.Random
import kotlin.math.ceil

/**
 * Player list entries are cast to Player, so every entry must be one.
 */
class GameManager(context: Context) : GameConnection(context) {
    /**
     * Tip of this device's player, looked up by deviceMac each time it is read.
     */
    private val currentTip: Int
        get() = (players[findPlayerIndex(deviceMac)] as Player).tip

    /**
     * Sends 0 for this device, both as the "szám" field of the JSON and as "tip" in the payload.
     */
    fun sendZeroGuess() {
        val msg = createMacJson()
        val payload = buildSelfMap()
        msg.put("szám", 0)
        payload["tip"] = 0
        handleTakeoverData(Pair(msg, payload))
    }

    fun sendCurrentGuess() {
        val msg = createMacJson()
        val payload = buildSelfMap()
        msg.put("szám", currentTip)
        payload["tip"] = currentTip
        handleTakeoverData(Pair(msg, payload))
    }

    /**
     * Robots draw 1..maxNumber. With more than 10 robots and 12 players, ceil(12/2) = 6, so tips
     * are 1..6; otherwise they are 1..5.
     */
    fun assignRandomNumbers() {
        val random = Random()
        val robots = players.filter { it.isRobot }
        for (robot in robots) {
            // The bound depends only on robotCount and the player count, so every robot gets the
            // same one; with 13 players and robotCount above 10 it is ceil(6.5) = 7.
            val maxNumber = if (robotCount > 10) {
                ceil(players.size.toDouble() / 2.0).toInt()
            } else {
                5
            }
            val tip = random.nextInt(maxNumber) + 1
            (robot as Player).tip = tip
        }
    }

    val isCurrentMarked: Boolean
        get() = (players[findPlayerIndex(deviceMac)] as Player).isPlus

    val currentPoint: Int
        get() = (players[findPlayerIndex(deviceMac)] as Player).point

    /**
     * Status 1: each player is sent tip 0 and its current point, and its plus mark is cleared.
     */
    fun sendAllPlayersReset(local: Boolean) {
        val sendMap = createStatusJson(1)
        val payload = buildIdMap(1)
        try {
            val n = players.size
            for (i in 0 until n) {
                val player = players[i] as Player
                val playerNetworkInfo = createNameMap(player.name)
                playerNetworkInfo["tip"] = 0
                playerNetworkInfo["point"] = player.point
                player.clearPlus()
                sendMap.put(players[i].mac, playerNetworkInfo.toString())
                payload[players[i].mac] = playerNetworkInfo
            }
        } catch (e: Exception) {
            // ignore
        }

        updateFromJson(sendMap)
        handleGameData(Pair(sendMap, payload), local)
    }

    /**
     * Status 3: each point goes out as a plain number with tip 0, and plus marks are left
     * unchanged.
     */
    fun sendAllPlayersPoints(local: Boolean) {
        val sendMap = createStatusJson(3)
        val payload = buildIdMap(3)
        try {
            val n = players.size
            for (i in 0 until n) {
                val person = players[i] as Player
                val playerInfo = createNameMap(person.name)
                playerInfo["tip"] = 0
                playerInfo["point"] = person.point
                sendMap.put(players[i].mac, playerInfo.toString())
                payload[players[i].mac] = playerInfo
            }
        } catch (e: Exception) {
            // ignore
        }

        updateFromJson(sendMap)
        handleGameData(Pair(sendMap, payload), local)
    }

    fun sendAllPlayersState(local: Boolean) {
        // The winner is picked from the tips before the loop adds any point; "-" is returned when
        // no tip is unique.
        val winner = OpponentFinder.findUniqueMac()
        val sendMap = createStatusJson(2)
        val payload = buildIdMap(2)
        try {
            val n = players.size
            for (i in 0 until n) {
                (players[i] as Player).addPointIfMatch(winner)
                val person = players[i] as Player
                val playerInfo = createNameMap(person.name)
                // Only this broadcast sends real tips and pointText, so a winner who had 3 points
                // is sent as "4+".
                playerInfo["tip"] = person.tip
                playerInfo["point"] = person.pointText
                sendMap.put(players[i].mac, playerInfo.toString())
                payload[players[i].mac] = playerInfo
            }
        } catch (e: Exception) {
            // ignore
        }

        updateFromJson(sendMap)
        handleGameData(Pair(sendMap, payload), local)
    }

    fun setGuess(value: Int): Boolean {
        // Only 1..99 is accepted, stored and tracked.
        if (value < 1 || value > 99) {
            showMessage(context.resources.getString(R.string.game_number_error))
            return false
        }
        (players[findPlayerIndex(deviceMac)] as Player).tip = value
        AnalyticsTracker.trackTip(value)
        return true
    }
}
