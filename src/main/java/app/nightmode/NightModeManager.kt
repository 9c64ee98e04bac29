/*
 * Chooses between a night and a day theme style and returns its style resource id. The choice
 * depends on the in-memory currentMode and on preferences read through AppContext's context. In
 * Toogle mode the state is a boolean under night_mode_state_key. In the API-29 mode on SDK 29+ it
 * is a string under night_mode_state_key_api29, where anything other than "true" or "false"
 * follows the system dark setting. A night_mode_configured flag marks the first call to
 * getNightMode, which captures the system setting and saves it. enableApi29Mode must be called
 * before getNightMode for the string-based path to be used.
 */
package app.nightmode

import android.content.res.Configuration
import android.os.Build
import androidx.preference.PreferenceManager
import com.g.project.egyszamjatek.R.string as PrefKeys
import com.g.project.egyszamjatek.R.style as ThemeMode

object NightModeManager {

    private enum class NightModeSetting {
        Toogle,
        SettingsWithAPI29
    }

    /**
     * This is not saved to preferences and starts as Toogle each time the object is initialised.
     */
    private var currentMode: NightModeSetting = NightModeSetting.Toogle

    // Reads a boolean preference; an unreadable stored value is removed and replaced by the default
    private fun readBooleanPreference(keyId: Int, defaultValue: Boolean): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
        val key = AppContext.getContext().getString(keyId)
        return try {
            // getBoolean throws ClassCastException when the key holds a value of another type. In
            // that case the catch clears the key and stores the default.
            preferences.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            preferences.edit().remove(key).apply()
            DialogPreferenceStore.setPreference(keyId, defaultValue)
            defaultValue
        }
    }

    // Reads a string preference; an unreadable stored value is removed and replaced by the default
    private fun readStringPreference(keyId: Int, defaultValue: String): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
        val key = AppContext.getContext().getString(keyId)
        return try {
            preferences.getString(key, defaultValue)
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        } catch (e: Exception) {
            preferences.edit().remove(key).apply()
            DialogPreferenceStore.setPreference(keyId, defaultValue)
            defaultValue
        }
    }

    private fun isSystemDarkMode(): Boolean {
        val configuration = AppContext.getContext().resources.configuration
        // Keeps only the night bits of uiMode, so other UI mode flags do not affect the result.
        val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        return when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false // UI_MODE_NIGHT_UNDEFINED
        }
    }

    fun enableApi29Mode() {
        currentMode = NightModeSetting.SettingsWithAPI29
    }

    fun isApi29Mode(): Boolean {
        return currentMode == NightModeSetting.SettingsWithAPI29
    }

    fun isNightModeOn(): Boolean {
        if (currentMode == NightModeSetting.Toogle) {
            return readBooleanPreference(PrefKeys.night_mode_state_key, false)
        } else {
            // The default "-" means a missing key follows the system setting rather than forcing
            // day.
            return when (readStringPreference(PrefKeys.night_mode_state_key_api29, "-")) {
                "true" -> true
                "false" -> false
                else -> isSystemDarkMode()
            }
        }

    }

    fun getNightMode(): Int {
        val isNightModeConfigured: Boolean = readBooleanPreference(PrefKeys.night_mode_configured, false)
        var isNightModeON: Boolean


        when (currentMode) {
            NightModeSetting.Toogle -> {
                if (!isNightModeConfigured) { // first run: take the system setting and store it
                    isNightModeON = isSystemDarkMode()
                    DialogPreferenceStore.setPreference(PrefKeys.night_mode_configured, true)
                    DialogPreferenceStore.setPreference(PrefKeys.night_mode_state_key, isNightModeON)
                } else {
                    isNightModeON = isNightModeOn()
                }
            }

            NightModeSetting.SettingsWithAPI29 -> {

                if (!isNightModeConfigured) { // first run: take the system setting and store it
                    isNightModeON = isSystemDarkMode()
                    DialogPreferenceStore.setPreference(PrefKeys.night_mode_configured, true)
                    // Below SDK 29 the boolean key is used even in API-29 mode. From SDK 29 on,
                    // the arrays_own resource string is saved instead of the captured boolean, and
                    // the string branch below then interprets it.
                    if(Build.VERSION.SDK_INT < 29) {
                        DialogPreferenceStore.setPreference(PrefKeys.night_mode_state_key, isNightModeON)
                    } else {
                        DialogPreferenceStore.setPreference(PrefKeys.night_mode_state_key_api29, AppContext.getContext().getString(PrefKeys.arrays_own))
                    }
                } else {
                    if(Build.VERSION.SDK_INT >= 29) {
                        // On SDK 29+ the boolean key is dropped, so only the string key holds the
                        // state.
                        DialogPreferenceStore.removePreference(PrefKeys.night_mode_state_key)

                        var savedState = readStringPreference(PrefKeys.night_mode_state_key_api29, "")
                        // An empty value means the key was missing or unreadable. It becomes
                        // "false" and is saved, so the day theme is chosen, not the system
                        // setting.
                        if (savedState == "") {
                            savedState = false.toString()
                            DialogPreferenceStore.setPreference(PrefKeys.night_mode_state_key_api29, savedState)
                        }
                        isNightModeON = when (savedState) {
                            "true" -> true
                            "false" -> false
                            else -> isSystemDarkMode()
                        }
                    } else {
                        // API-29 mode on an older SDK reads the same boolean key that Toogle mode
                        // uses.
                        isNightModeON = readBooleanPreference(PrefKeys.night_mode_state_key, false)
                    }
                }

            }
        }

        // Both branches above assign isNightModeON before it is read here.
        return if (isNightModeON) ThemeMode.MyNight else ThemeMode.MyDay

    }
}
