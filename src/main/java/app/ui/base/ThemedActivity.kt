/*
 * Applies the stored language and night-mode theme to an activity, then reads the saved night-mode
 * state and hands it to subclasses through onModeChanged. attachBaseContext swaps in the localized
 * context first. onCreate sets the theme and picks one of two preference keys. If the stored value
 * can't be read, it clears the value, stores a default and still reports that default.
 */
package app.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.g.project.egyszamjatek.R.string as PrefKeys
import app.nightmode.DialogPreferenceStore
import app.nightmode.LocaleManager
import app.nightmode.AppContext
import app.nightmode.NightModeManager

abstract class ThemedActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.applyLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(NightModeManager.getNightMode())
        super.onCreate(savedInstanceState)

        // The string key is read only when NightModeManager reports API 29 mode and the device
        // runs Q or later; otherwise the boolean key is used.
        val isNewNightMode = NightModeManager.isApi29Mode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // read the stored night mode state; a value that cannot be read is removed and reset to the default
        if (isNewNightMode) {
            val keyId = PrefKeys.night_mode_state_key_api29
            var nightModeState = ""
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
            val key = AppContext.getContext().getString(keyId)
            try {
                // The subject is String::class, so getString runs with an empty default, and a
                // non-string value stored under the key makes it throw ClassCastException.
                nightModeState = when (String::class) {
                    String::class -> preferences.getString(key, "") as String
                    Int::class -> preferences.getInt(key, -1) as String
                    Boolean::class -> preferences.getBoolean(key, false) as String
                    Float::class -> preferences.getFloat(key, -1.0f) as String
                    Long::class -> preferences.getLong(key, -1L) as String
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            } catch (e: Exception) {
                // nightModeState is still empty at this point, so onModeChanged receives an empty
                // string.
                preferences.edit().remove(key).apply()
                DialogPreferenceStore.setPreference(keyId, "")
            }
            onModeChanged(nightModeState)
        } else {
            val keyId = PrefKeys.night_mode_state_key
            var isNightMode = false
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
            val key = AppContext.getContext().getString(keyId)
            try {
                // The same pattern applies with Boolean::class: getBoolean defaults to false. A
                // stored string, for example, throws and leaves false, which is saved and reported
                // as "false".
                isNightMode = when (Boolean::class) {
                    String::class -> preferences.getString(key, null) as Boolean
                    Int::class -> preferences.getInt(key, -1) as Boolean
                    Boolean::class -> preferences.getBoolean(key, false)
                    Float::class -> preferences.getFloat(key, -1.0f) as Boolean
                    Long::class -> preferences.getLong(key, -1L) as Boolean
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            } catch (e: Exception) {
                preferences.edit().remove(key).apply()
                DialogPreferenceStore.setPreference(keyId, isNightMode)
            }
            onModeChanged(isNightMode.toString())
        }
    }

    abstract fun onModeChanged(mode: String)
}
