/*
 * Shows the end of a round: the round title, a won or lost line for this device and the sorted
 * player list. When the view model's doneEvent fires, the host gets a next-step control and a
 * guest gets a waiting message. onTurnReceived either sends final points when the game is pending,
 * or advances the round and sends a reset. onScreenResumed reads the lateinit binding, so it must
 * not run before onCreateView has assigned it.
 */
package com.g.project.egyszamjatek.fragments.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.device.PlayerDevice
import app.navigation.BackNavigationKt.disableBackPressed
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.FragmentResultBinding
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.game.ui.BaseGameFragment

class ResultFragment() : BaseGameFragment(MyApp.myGame) {
    /**
     * The lazy delegate defers the ViewModelProvider lookup until first use and then keeps
     * returning the same instance.
     */
    private val viewModelLazy=lazy{
        ViewModelProvider(this).get(ResultViewModel::class.java)
    }
    private val viewModel:ResultViewModel
        get()=viewModelLazy.value

    private lateinit var binding:FragmentResultBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResultBinding.inflate(inflater)
        binding.lifecycleOwner=this
        binding.setViewModel(viewModel)
        // Starts in the winner state; the doneEvent observer switches it off.
        binding.setWinner(true)
        binding.statusText.text=getString(R.string.game_title,PlayerDevice.getRound())
        binding.detailText.text=if(MyApp.myGame.isCurrentMarked) getString(R.string.result_won) else getString(R.string.result_lost)
        binding.resultRecycler.adapter=ResultAdapter()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register it twice.
        viewModel.doneEvent.observe(viewLifecycleOwner, Observer {
            binding.setWinner(false)
            // The host shows the next step with the remaining count; a guest sees a waiting message.
            when(MyApp.myGame.isServer) {
                true -> binding.sendScreen.showNext(MyApp.myGame.guestCount){
                    MyApp.myGame.showNextGameDialog(it)
                }
                false -> binding.sendScreen.setMessage(getString(R.string.game_waiting))
            }
        })

        disableBackPressed(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTurnReceived() {
        // Finished: the final points go out. Otherwise the round advances and a reset goes out.
        if(MyApp.myGame.isPending){
            AnalyticsTracker.trackGameFinished(MyApp.myGame.playerCounts)
            MyApp.myGame.sendAllPlayersPoints(false)
        }
        else{
            // The round is incremented before the reset is sent, so the next title built from
            // getRound shows the new number.
            PlayerDevice.setRound(PlayerDevice.getRound() + 1)
            MyApp.myGame.sendAllPlayersReset(false)
        }
    }

    override fun onScreenResumed() {
        setSendScreen(binding.sendScreen)
    }
}
