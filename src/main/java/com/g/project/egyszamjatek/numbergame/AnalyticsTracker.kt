/*
 * Singleton wrapper around FirebaseAnalytics that logs game events, packing their details into one
 * string parameter, and keeps the language and mode user properties. init must run before any
 * track method, because those use the lateinit instance directly. The two property setters instead
 * check initialization and silently skip until it has happened. Each setter compares the new value
 * with the last one saved in shared preferences and only sends and saves on a change, so repeating
 * a value sends nothing.
 */
package com.g.project.egyszamjatek.numbergame

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.preference.PreferenceManager
import app.device.PlayerDevice
import app.nightmode.DialogPreferenceStore
import app.nightmode.AppContext
import com.g.project.egyszamjatek.R
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    /**
     * Assigned only in init.
     */
    private lateinit var analytics: FirebaseAnalytics

    fun init(context: Context?) {
        // A null context fails here with NullPointerException, before the Test Lab check.
        analytics = FirebaseAnalytics.getInstance(context!!)
        // No analytics collection while running in Firebase Test Lab
        if ("true" == Settings.System.getString(context.contentResolver, "firebase.test.lab"))
            analytics.setAnalyticsCollectionEnabled(false)
    }

    fun trackGameFinished(db: Pair<Int, Int>) {
        val bundle = Bundle()
        // Example: round 3 with db (2, 1) gives "3 - 2 & 1".
        bundle.putString(
            "rounds_players_robots", "${PlayerDevice.getRound()} - ${db.first} & ${db.second}"
        )
        analytics.logEvent("game_has_finished", bundle)
    }

    fun trackNewGame(db: Pair<Int, Int>) {
        val bundle = Bundle()
        // Example: db (2, 1) gives "2 - 1".
        bundle.putString("players_and_robots", "${db.first} - ${db.second}")
        analytics.logEvent("new_game_started", bundle)
    }

    fun trackTip(tip: Int) {
        val bundle = Bundle()
        bundle.putString("tip", "$tip")
        analytics.logEvent("new_tip", bundle)
    }

    fun trackRulesRead() {
        val bundle = Bundle()
        // Logged with an empty bundle, so the event carries no parameters.
        analytics.logEvent("rules_were_read", bundle)
    }

    fun trackWinnerTip(tip: Int, isPlayer: Boolean) {
        val bundle = Bundle()
        // Example: tip 0 gives "0 - nobody" whatever isPlayer is, tip 7 with isPlayer true gives
        // "7 - player", and with false gives "7 - robot".
        bundle.putString(
            "tip_and_winner_type",
            "$tip" + if (tip == 0) " - nobody" else if (isPlayer) " - player" else " - robot"
        )
        analytics.logEvent("winner_tip", bundle)
    }

    fun setLanguageProperty(language: String) {
        if (::analytics.isInitialized) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
            val key = AppContext.getContext().getString(R.string.language_user_property_key)
            // A stored value that is not a string makes getString throw, so the key is cleared and
            // an empty string saved. Any non-empty language then counts as a change.
            val prev = try {
                preferences.getString(key, "")!!
            } catch (e: Exception) {
                preferences.edit().remove(key).apply()
                "".also { DialogPreferenceStore.setPreference(R.string.language_user_property_key, it) }
            }
            if (language != prev) {
                analytics.setUserProperty("language", language)
                // Saving after sending makes the next call with the same language a no-op.
                DialogPreferenceStore.setPreference(R.string.language_user_property_key, language)
            }
        }
    }

    fun setModeProperty(mode: String) {
        if (::analytics.isInitialized) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
            val key = AppContext.getContext().getString(R.string.mode_user_property_key)
            // Same recovery as for the language property: a non-string value is replaced by an
            // empty string.
            val prev = try {
                preferences.getString(key, "")!!
            } catch (e: Exception) {
                preferences.edit().remove(key).apply()
                "".also { DialogPreferenceStore.setPreference(R.string.mode_user_property_key, it) }
            }
            if (mode != prev) {
                analytics.setUserProperty("mode", mode)
                // Saved after sending, so an unchanged mode is not sent again.
                DialogPreferenceStore.setPreference(R.string.mode_user_property_key, mode)
            }
        }
    }
}
