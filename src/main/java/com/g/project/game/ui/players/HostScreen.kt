/*
 * A base fragment for the host side of a lobby. It binds a PlayersViewModel built from the game
 * and the allowed player range, and turns the view model's start, add-robot and share events into
 * subclass or game calls. It redraws the count, share text, player list and add button in
 * updateUi. On each resume it registers itself with the game and saves state, and Back stops the
 * game. Subclasses supply what happens when the player list changes and when the game is ready.
 */
package com.g.project.game.ui.players

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.navigation.BackNavigationKt.addBackNavigation
import app.nightmode.BackNavigator
import com.g.project.game.R
import app.lobby.RobotBase
import app.device.PlayerDevice
import app.binding.ServerFragmentBinding
import com.g.project.game.ui.PlayersViewModelFactory
import com.g.project.game.utils.PlayerRegistry

abstract class HostScreen(
    private val game: RobotBase,
    private val playersnumber: IntRange
) : Fragment() {

    /**
     * Built on first use in onCreateView and scoped to this fragment through ViewModelProvider.
     */
    private val viewModel by
        lazy { ViewModelProvider(this, PlayersViewModelFactory(game, playersnumber)).get(PlayersViewModel::class.java) }

    private lateinit var binding: ServerFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ServerFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // A zero start lets the first updateUi hide the progress bar and maybe show the share
        // text; later calls enter that branch only while the last count was zero.
        binding.setClientCount(0)
        // A tapped row opens the robot popup at its position, while the add event passes -1
        // instead.
        binding.recyclerView.adapter = PlayerAdapter { position -> openRobotPopup(position) }
        viewModel.getStartEvent().observe(
            viewLifecycleOwner, Observer { onGameReady() }
        )
        viewModel.getAddRobotEvent().observe(
            viewLifecycleOwner, Observer { openRobotPopup(-1) }
        )
        viewModel.getShareEvent().observe(
            viewLifecycleOwner, Observer { startActivity(game.createShareIntent()) }
        )
        addBackNavigation(this) { game.stopGame() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The game's reference to this fragment is refreshed on every resume.
        game.fragment = this
        game.saveGameState()
    }

    private fun openRobotPopup(position: Int) {
        game.showRobotPopup(requireActivity(), binding.root, position)
    }

    abstract fun onPlayerListChanged()

    abstract fun onGameReady()

    /** Too few players are left: the room is closed as Back closes it, then the reset is shown. */
    fun onNotEnoughPlayers() {
        game.stopGame()
        navigateToResetFromServer()
    }

    fun navigateToResetFromServer() {
        // navigate to the reset screen
        BackNavigator.navigate(this, R.id.reset_fromServerFragment)
    }

    fun updateUi() {
        if (binding.clientCount == 0) {
            // hide the progress bar
            binding.progressBar.visibility = View.GONE
            if (game.isRoomOpen()) {
                // show the share view
                binding.shareText.visibility = View.VISIBLE
                binding.setServerName(game.getRoomKey())
            }
        }
        // set the client count
        binding.setClientCount(game.players.size)
        // update the list
        val adapter: PlayerAdapter = binding.recyclerView.getAdapter() as PlayerAdapter
        adapter.setItems(game.players as ArrayList<PlayerDevice>)
        // The add button is visible only while PlayerRegistry still reports free ids.
        if (!PlayerRegistry.INSTANCE.hasFreeIds()) {
            // hide the add button
            binding.addIcon.visibility = View.GONE
        } else {
            // show the add button
            binding.addIcon.visibility = View.VISIBLE
        }
    }
}
