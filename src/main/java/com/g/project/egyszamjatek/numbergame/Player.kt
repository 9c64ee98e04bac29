/*
 * Player device holding the number-game state: the current tip, the point total and a plus mark
 * for a point just gained. The host changes the points through addPointIfMatch and clearPlus,
 * while handleMessage overwrites all three from received data.
 */
package com.g.project.egyszamjatek.numbergame

import android.content.Context
import app.device.PlayerDevice
import java.util.HashMap

class Player(context: Context, name: String, mac: String) : PlayerDevice(context, name, mac) {
    var tip: Int = 0
    var point: Int = 0
        private set
    private var plus: Boolean = false

    // Returns true when the received tip differs from the stored one.
    override fun handleMessage(name: String, map: HashMap<String, Any>): Boolean {
        if (this.name != name) {
            this.name = name
        }
        var update = false
        // Both values are parsed from text, so a tip sent as the number 4 or as the string "4" is
        // read the same way.
        if (tip != map["tip"].toString().toInt()) {
            tip = map["tip"].toString().toInt()
            update = true
        }
        var point = map["point"].toString()
        // A trailing '+' marks a freshly gained point.
        if (point.indexOf('+') != -1) {
            plus = true
            point = point.substring(0, point.length - 1)
        } else {
            plus = false
        }
        this.point = point.toInt()
        return update
    }

    /**
     * Reverse of the parsing in handleMessage: 4 with plus set becomes "4+".
     */
    val pointText: String
        get() = point.toString() + (if (plus) "+" else "")

    fun addPointIfMatch(mac: String) {
        if (mac == this.mac) {
            point++
            plus = true
        }
    }

    val isPlus: Boolean
        get() = plus

    fun clearPlus() {
        plus = false
    }
}
