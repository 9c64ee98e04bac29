/*
 * Shows the static rules layout and logs a rules-read analytics event.
 */
package com.g.project.egyszamjatek.fragments.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker

class RulesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Logged on every view creation, including when the view is recreated.
        AnalyticsTracker.trackRulesRead()
        return inflater.inflate(R.layout.fragment_rules, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
