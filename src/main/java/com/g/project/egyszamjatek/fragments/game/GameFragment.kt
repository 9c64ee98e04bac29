/*
 * Runs one round's guessing screen. Digits from the on-screen keypad go into the view model's
 * guess, and the prompt is redrawn after each change. When the view model's doneEvent fires, input
 * is locked. The server device then shows the send screen for its guests, while any other device
 * shows a waiting message. When a turn result arrives, the game state is sent and the single
 * matching player's tip is reported to analytics.
 */
package com.g.project.egyszamjatek.fragments.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.davidmiguel.numberkeyboard.NumberKeyboardListener
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.FragmentGameBinding
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.egyszamjatek.numbergame.Player
import com.g.project.game.ui.BaseGameFragment
import app.device.PlayerDevice
import app.navigation.BackNavigationKt.disableBackPressed

class GameFragment : BaseGameFragment(MyApp.myGame) {

    /**
     * Resolved on first access and scoped to this fragment, so the guess survives view recreation
     * for as long as the fragment's ViewModel store does.
     */
    private val viewModel: GameViewModel by lazy {
        ViewModelProvider(this).get(GameViewModel::class.java)
    }
    private lateinit var binding: FragmentGameBinding

    override fun onTurnReceived() {
        // Every entry in players is cast to Player here and in the filter below.
        MyApp.myGame.sendAllPlayersState(false)
        val playerDevices = MyApp.myGame.players.filter { playerDevice ->
            (playerDevice as Player).isPlus
        }
        if (!playerDevices.isEmpty()) {
            // A tip is tracked only when exactly one player has isPlus set; zero or several
            // matches report nothing. The boolean passed is true for non-robot players.
            if (playerDevices.size == 1) {
                val playerDevice: Player = playerDevices.first() as Player
                AnalyticsTracker.trackWinnerTip(playerDevice.tip, !playerDevice.isRobot)
            }
        }
    }

    override fun onScreenResumed() {
        setSendScreen(binding.sendScreen)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Input starts enabled and is switched off only by doneEvent, so the keypad cannot be
        // reopened from this fragment in the same view.
        binding.setEnabled(true)
        binding.setPrompt(viewModel.guess)
        binding.counterText.text = getString(R.string.game_title, PlayerDevice.getRound())
        binding.resultText.text = getString(R.string.score, MyApp.myGame.currentPoint)

        viewModel.doneEvent.observe(viewLifecycleOwner, Observer {
            binding.setEnabled(false)
            val isServer = MyApp.myGame.isServer
            if (isServer) {
                // guestCount and the value given to the callback come from the game object; the
                // callback forwards that value to showNextGameDialog.
                binding.sendScreen.showNext(MyApp.myGame.guestCount) {
                    MyApp.myGame.showNextGameDialog(it)
                }
            } else if (!isServer) {
                binding.sendScreen.setMessage(getString(R.string.game_waiting))
            }
        })

        binding.numberKeyboard.setListener(object : NumberKeyboardListener {
            override fun onNumberClicked(number: Int) {
                viewModel.appendDigit(number)
                // The prompt is pushed by hand after each edit rather than observed, so any new
                // path that changes the guess must also call setPrompt.
                binding.setPrompt(viewModel.guess)
            }

            override fun onLeftAuxButtonClicked() {
                viewModel.deleteDigit()
                binding.setPrompt(viewModel.guess)
            }

            override fun onRightAuxButtonClicked() {
                // The prompt is not refreshed here; completion is reported back through doneEvent.
                viewModel.submitGuess()
            }
        })

        disableBackPressed(this);
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
