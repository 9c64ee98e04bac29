/*
 * Finds the round's winner among MyApp.myGame.players: players are grouped by tip, the groups are
 * sorted by ascending tip, and the first group with exactly one mac gives the result. For tips 3,
 * 3, 5 and 7 the winner is the player who chose 5.
 */
package com.g.project.egyszamjatek.numbergame

import com.g.project.egyszamjatek.MyApp
import java.util.ArrayList

object OpponentFinder {
    /**
     * Linear search; -1 means that no group has this tip yet.
     */
    private fun indexOfTip(list: ArrayList<MacGroup>, tip: Int): Int {
        for (i in list.indices) {
            if (list[i].tip == tip) {
                return i
            }
        }
        return -1
    }

    private fun groupByTip(): ArrayList<MacGroup> {
        val players = MyApp.myGame.players

        val macTipList = ArrayList<MacGroup>()
        for (device in players) {
            val player = device as Player
            val i = indexOfTip(macTipList, player.tip)
            if (i != -1) {
                macTipList[i].addMac(device.mac)
            } else {
                macTipList.add(MacGroup(player.tip, device.mac))
            }
        }
        if (macTipList.size > 1) {
            macTipList.sortWith(TipComparator())
        }
        return macTipList
    }

    // Mac of the player with the lowest tip that nobody else chose, or "-".
    fun findUniqueMac(): String {
        for (group in groupByTip()) {
            if (group.singleMac != "-") {
                return group.singleMac
            }
        }
        return "-"
    }

    /**
     * Every mac that chose one tip, in player-list order.
     */
    class MacGroup internal constructor(val tip: Int, mac: String) {
        private val macs: ArrayList<String> = ArrayList()

        init {
            macs.add(mac)
        }

        fun addMac(mac: String) {
            macs.add(mac)
        }

        /**
         * "-" marks a shared tip, so findUniqueMac skips such groups.
         */
        val singleMac: String
            get() = if (macs.size == 1) macs.get(0) else "-"
    }

    internal class TipComparator : Comparator<MacGroup?> {
        override fun compare(left: MacGroup?, right: MacGroup?): Int {
            return compareValues(left!!.tip, right!!.tip)
        }
    }
}
