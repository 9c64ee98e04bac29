/*
 * Final ranking screen. The list is filled by a RankingAdapter built when the view is created, so
 * it reflects the players at that moment. When the view model's doneEvent fires, the activity and
 * those below it in the task are closed via finishAffinity. The back button is disabled, so
 * leaving this screen goes through that event.
 */
package com.g.project.egyszamjatek.fragments.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.g.project.egyszamjatek.databinding.FragmentRankingBinding
import app.navigation.BackNavigationKt.disableBackPressed

class RankingFragment : Fragment() {

    private val viewModel: RankingViewModel by lazy {
        ViewModelProvider(this).get(RankingViewModel::class.java)
    }
    private lateinit var binding: FragmentRankingBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankingBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // A new adapter is built on every view creation, so recreating the view re-reads and
        // re-sorts the player list.
        binding.rankingList.adapter = RankingAdapter()
        viewModel.observe(viewLifecycleOwner, this)

        viewModel.doneEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().finishAffinity()
        })

        disableBackPressed(this);
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
