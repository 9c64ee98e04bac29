/*
 * Main game screen, which hands the shared GameManager from MyApp to GameActivity and inflates
 * activity_main with data binding. Mode changes reported by GameActivity are forwarded to
 * AnalyticsTracker as a user property.
 */
package com.g.project.egyszamjatek

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.g.project.egyszamjatek.databinding.ActivityMainBinding
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.game.ui.GameActivity

/**
 * requireGame is evaluated when the activity is constructed, so MyApp.onCreate must already have
 * assigned myGame.
 */
class MainActivity : GameActivity(MyApp.requireGame()) {
    override fun onModeChanged(mode: String) = AnalyticsTracker.setModeProperty(mode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
    }
}
