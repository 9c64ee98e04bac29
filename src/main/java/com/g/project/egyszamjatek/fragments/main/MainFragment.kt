/*
 * Entry screen of the app. When the game already has a code, it navigates straight along the link
 * action and returns no view. In that case binding is never initialised and the view model is
 * never observed.
 */
package com.g.project.egyszamjatek.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.g.project.egyszamjatek.MyApp
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.databinding.FragmentMainBinding
import app.nightmode.BackNavigator

class MainFragment : Fragment() {

    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    private lateinit var binding: FragmentMainBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (MyApp.myGame.hasCode()) {
            BackNavigator.navigate(this, R.id.action_link)
            // Returning null here means no view, and so no viewLifecycleOwner, exists for this
            // fragment instance, so nothing below may run on this path.
            return null
        }

        binding = FragmentMainBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Uses viewLifecycleOwner, which is valid only because a view has just been inflated and
        // is about to be returned.
        viewModel.observe(viewLifecycleOwner, this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
