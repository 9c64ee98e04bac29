/*
 * Builds the final ranking list once, at construction, from the game's current players. Each
 * player becomes a row of MAC, name and point string. Rows are sorted by points, highest first,
 * with ties broken by name. A column width is chosen from the player count. Each bound row shows a
 * Roman-numeral rank, the name, pluralised points and a marker on this device's own row.
 */
package com.g.project.egyszamjatek.fragments.ranking

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.ListResultBinding
import com.g.project.egyszamjatek.numbergame.Player
import app.device.PlayerDevice
import app.nightmode.AppContext
import java.util.Collections

class RankingAdapter : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {
    private val list = ArrayList<Array<String>>()
    /**
     * Used as minEms for the rank text. For example, 20 players gives 3. Counts below 2 or above
     * 50 match no branch and leave 0.
     */
    private var columns = 0

    init {
        for (playerDevice in MyApp.myGame.players) {
            val player = playerDevice as Player
            list.add(arrayOf(playerDevice.mac, player.name, player.point.toString()))
        }

        val size = list.size
        if (2 <= size && 17 >= size) {
            columns = 2
        } else if (18 <= size && 37 >= size) {
            columns = 3
        } else if (38 <= size && 50 >= size) {
            columns = 4
        }

        // Sorting changes only the order, so the column value computed above still holds.
        list.sortWith(NameTieBreakComparator(ScoreComparator()))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListResultBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rank is simply position + 1, so players with equal points and names still get distinct
        // ranks.
        holder.bind(list[position], position + 1, columns)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class NameTieBreakComparator(private val comparator: Comparator<Array<String>>) : Comparator<Array<String>> {
        override fun compare(left: Array<String>, right: Array<String>): Int {
            val compare = comparator.compare(left, right)
            return if (compare == 0) {
                // Example: rows with points "5" named "Bob" and "Ann" compare equal on score, so
                // "Ann" sorts first.
                compareValues(left[1], right[1])
            } else compare
        }
    }

    class ScoreComparator : Comparator<Array<String>> {
        override fun compare(left: Array<String>, right: Array<String>): Int {
            // Arguments are swapped to sort in descending order. The point strings are parsed with
            // toInt on every comparison.
            return compareValues(right[2].toInt(), left[2].toInt())
        }
    }

    class ViewHolder(private val binding: ListResultBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Array<String>, position: Int, columns: Int) {
            binding.lefttext.minEms = columns
            binding.lefttext.text = AppContext.getContext().getString(R.string.ranking_list, toRoman(position))
            binding.middletext.text = data[1]
            binding.righttext.text = AppContext.getContext().resources.getQuantityString(R.plurals.ranking_listpoints, data[2].toInt(), data[2].toInt())

            // The marker uses INVISIBLE rather than GONE, so every row keeps the same layout
            // width.
            if (data[0] == MyApp.myGame.deviceMac) {
                binding.me.visibility = View.VISIBLE
            } else {
                binding.me.visibility = View.INVISIBLE
            }

            @ColorInt
            val color = if (position <= 3) Color.WHITE else Color.BLACK
            binding.lefttext.setTextColor(color)
            binding.middletext.setTextColor(color)
            binding.righttext.setTextColor(color)

            // Applies the binding immediately, so a recycled holder shows its new data in this
            // frame.
            binding.executePendingBindings()
        }

        private fun toRoman(number: Int): String {
            val s = TextUtils.join("", Collections.nCopies(number, "I"))
            return s.replace("IIIII", "V")
                    .replace("IIII", "IV")
                    .replace("VV", "X")
                    .replace("VIV", "IX")
                    .replace("XXXXX", "L")
                    .replace("XXXX", "XL")
        }
    }
}
