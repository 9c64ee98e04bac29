/*
 * Application class that sets up process-wide state in onCreate. It initializes analytics first,
 * then creates the single GameManager that activities reach through requireGame, then enables
 * night mode handling. Language changes reported by BaseApplication are forwarded as an analytics
 * user property.
 */
package com.g.project.egyszamjatek

import app.common.core.ui.base.BaseApplication
import app.nightmode.NightModeManager
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.egyszamjatek.numbergame.GameManager

class MyApp : BaseApplication() {
    companion object {
        /**
         * Only MyApp can assign this, and reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var myGame: GameManager
            private set

        fun requireGame(): GameManager = myGame
    }

    override fun onLanguageChanged(language: String) {
        AnalyticsTracker.setLanguageProperty(language)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before anything else here; setLanguageProperty and setModeProperty do nothing until
        // it has run.
        AnalyticsTracker.init(this)
        myGame = GameManager(this)
        NightModeManager.enableApi29Mode()
    }
}
