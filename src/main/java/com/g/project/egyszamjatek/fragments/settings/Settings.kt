/*
 * Loads the preference screen from R.xml.pref and listens to shared preference changes only
 * between onStart and onStop. NumberDialog preferences open a NumberPreferenceDialog, and every
 * other preference falls back to the library dialog. A change to the language key reports the
 * saved language to analytics and recreates the activity. A change to either night-mode key also
 * recreates the activity.
 */
package com.g.project.egyszamjatek.fragments.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.nightmode.LocaleManager
import app.nightmode.AppContext
import com.g.project.egyszamjatek.R
import com.g.project.egyszamjatek.numbergame.AnalyticsTracker
import com.g.project.game.dialog.NumberDialog
import com.g.project.game.dialog.NumberPreferenceDialog

class Settings : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * For a NumberDialog, show returns a non-null Unit, so the elvis branch is skipped. For any
     * other preference, the chain is null and super handles it.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        (if (preference is NumberDialog) NumberPreferenceDialog.factory.newInstance(preference.key) else null)
            ?.apply {
                setTargetFragment(this@Settings, 0)
            }
            ?.show(this@Settings.parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
            ?: super.onDisplayPreferenceDialog(preference)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String) {
        findPreference<Preference>(key)

        // The analytics property is set before recreate, while this fragment is still attached.
        if(key == getString(R.string.language_key)){
            AnalyticsTracker.setLanguageProperty(LocaleManager.getSavedLanguage())
            requireActivity().recreate()
        }

        // Both night-mode keys are checked because either one may be the key that changed.
        if(key == AppContext.getContext().getString(R.string.night_mode_state_key) ||
            key == AppContext.getContext().getString(
                R.string.night_mode_state_key_api29
            )){
            requireActivity().recreate()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so changes made while the screen is stopped
        // are not handled here.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

}
