package com.g.project.game.ui.players

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.g.project.core.addBackNavigation
import app.nightmode.BackNavigator
import com.g.project.game.R
import app.lobby.RobotBase
import com.g.project.game.classes.PoorPlayer
import com.g.project.game.databinding.FragmentServerBinding
import com.g.project.game.ui.PlayersViewModelFactory
import com.g.project.game.utils.PlayerRegistry

/**
 * Subclasses decide what happens when the player list changes and when the game is ready.
 */
abstract class HostScreen(
    private val game: RobotBase,
    private val playersnumber: IntRange
) : Fragment() {

    /**
     * Created on first use and scoped to this fragment, with game and playersnumber passed through
     * the factory.
     */
    private val viewModel by
        lazy { ViewModelProvider(this, PlayersViewModelFactory(game, playersnumber)).get(ServerViewModel::class.java) }

    private lateinit var binding: FragmentServerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentServerBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Starting at 0 lets the first updateUi hide the progress bar.
        binding.setClientCount(0)
        binding.recyclerView.adapter = ServerAdapter { p -> openNumberDialog(p) }
        viewModel.getStartEvent().observe(
            viewLifecycleOwner, Observer { onGameReady() }
        )
        // -1 opens the popup without tying it to a listed player.
        viewModel.getResetEvent().observe(
            viewLifecycleOwner, Observer { openNumberDialog(-1) }
        )
        viewModel.getNameEvent().observe(
            viewLifecycleOwner, Observer { startActivity(game.createShareIntent()) }
        )
        // Back navigation also stops the game.
        addBackNavigation { game.stopGame() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume so the game works with the fragment that is currently showing.
        game.setFragment(this)
        game.saveGameState()
    }

    private fun openNumberDialog(position: Int) {
        game.showRobotPopup(requireActivity(), binding.root, position)
    }

    abstract fun onPlayerListChanged()

    abstract fun onGameReady()

    fun navigateToResetFromServer() {
        // navigate to the reset screen
        BackNavigator.navigate(this, R.id.reset_fromServerFragment)
    }

    fun updateUi() {
        // This reads the count shown before the update below, so the branch runs only while 0 is
        // displayed.
        if (binding.clientCount == 0) {
            // hide the progress bar
            binding.progress.visibility = View.GONE
            if (game.isRoomOpen) {
                // show the share view
                binding.share.visibility = View.VISIBLE
                // The room key is shown only while the room is open.
                binding.serverName = game.roomKey
            }
        }
        // set the client count
        binding.setClientCount(game.players.size)
        // update the list
        val adapter: ServerAdapter = binding.recyclerView.getAdapter() as ServerAdapter
        adapter.setItems(game.players as ArrayList<PoorPlayer>)
        // The add button is shown only while PlayerRegistry still has free ids.
        if (!PlayerRegistry.hasFreeIds()) {
            // hide the add button
            binding.add.visibility = View.GONE
        } else {
            // show the add button
            binding.add.visibility = View.VISIBLE
        }
    }
}
