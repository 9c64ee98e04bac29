package com.g.project.egyszamjatek.fragments.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.device.PlayerDevice
import app.core.common.ui.disableBackPressed
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.FragmentResultBinding
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.game.ui.GameFragment2

/**
 * The view model is fetched lazily on first use, so the fragment is already attached when
 * ViewModelProvider(this) runs.
 */
class ResultFragment() : GameFragment2(MyApp.myGame) {
    private val viewModelLazy=lazy{
        ViewModelProvider(this).get(ResultViewModel::class.java)
    }
    private val viewModel:ResultViewModel
        get()=viewModelLazy.value

    private lateinit var binding:FragmentResultBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResultBinding.inflate(inflater)
        binding.lifecycleOwner=this
        binding.viewModel=viewModel
        // Starts in the winner state; the first doneEvent switches it to false for good.
        binding.winner=true
        binding.title.text=getString(R.string.game_title,PlayerDevice.currentSequence)
        // Read once when the view is created and not refreshed if the game state changes later.
        binding.wonOrNot.text=if(MyApp.myGame.isWon()) getString(R.string.result_won) else getString(R.string.result_lost)
        binding.recyclerView.adapter=ResultAdapter()

        viewModel.doneEvent.observe(viewLifecycleOwner, Observer {
            binding.winner=false
            // Opponent ready shows the next step with the pending count, and the picked number
            // goes back to the game; otherwise a waiting message is shown.
            when(MyApp.myGame.isOpponentReady()) {
                true -> binding.process.showNext(MyApp.myGame.getPendingCount()){
                    MyApp.myGame.setSelectedNumber(it)
                }
                false -> binding.process.setMessage(getString(R.string.game_waiting))
            }
        })

        disableBackPressed()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTurnReceived() {
        // Each branch clears its own handled flag: the game-end flag when finished, the turn flag
        // otherwise after resetting the sequence.
        if(MyApp.myGame.isGameFinished()){
            AnalyticsTracker.instance.trackGameFinished(MyApp.myGame.currentPlayer)
            MyApp.myGame.gameEndHandled=false
        }
        else{
            PlayerDevice.resetSequence()
            MyApp.myGame.turnHandled=false
        }
    }

    /**
     * binding is lateinit, so this throws if called before onCreateView has run.
     */
    override fun onScreenResumed() {
        setSendScreen(binding.process)
    }
}
