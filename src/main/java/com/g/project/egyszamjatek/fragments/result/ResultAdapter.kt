/*
 * Builds one row per player of the current game when the adapter is created, sorts the rows, and
 * binds them to result list items. Each row is a four-string array: player mac, the localized
 * points line, the localized tip line and the isPlus flag as text. The rows are filled only in
 * init, so the list shows the players as they were when the adapter was built. Sorting puts the
 * highest count after ':' first and breaks ties by the text before ':'.
 */
package com.g.project.egyszamjatek.fragments.result

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.nightmode.AppContext
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.ListResultBinding
import com.g.project.egyszamjatek.numbergame.Player

class ResultAdapter() : RecyclerView.Adapter<ResultAdapter.ViewHolder>(){
    private val items:MutableList<Array<String?>> = mutableListOf()

    init {
        MyApp.myGame.players.forEach { player ->
            items.add(
                arrayOfNulls<String>(4).apply {
                    this[0]=player.mac
                    // The cast throws ClassCastException for any player that is not a Player.
                    this[1]= AppContext.getContext().resources.getQuantityString(R.plurals.result_list,(player as Player).point,player.name,player.point)
                    this[2]=AppContext.getContext().resources.getString(R.string.result_list_tipp,player.tip)
                    this[3]=player.isPlus.toString()
                }
            )
        }
        // With rows "B: 5", "A: 5" and "C: 7", AttemptOrderComparator puts C first, and
        // TieBreakComparator orders the tied A before B.
        items.sortWith(
            TieBreakComparator(
                AttemptOrderComparator()
            )
        )
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        with(parent.context){
            val binding = ListResultBinding.inflate(LayoutInflater.from(this), parent, false)
            return ViewHolder(binding)
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(private val binding:ListResultBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: Array<String?>) {
            binding.lefttext.text = data[1]
            binding.righttext.text = data[2]
            // Only the row whose mac equals this device's mac shows the marker; INVISIBLE keeps
            // the marker's space in the other rows.
            binding.me.visibility = if(data[0] == MyApp.myGame.deviceMac) View.VISIBLE else View.INVISIBLE
            val color = if(data[3]=="true") Color.WHITE else Color.BLACK
            binding.lefttext.setTextColor(color)
            binding.righttext.setTextColor(color)

            // Applies the binding at once, so the row is complete before RecyclerView lays it out.
            binding.executePendingBindings()
        }
    }
}
