/*
 * Builds a Context whose resources use the language saved in the default shared preferences, and
 * makes it the context AppContext returns. applyLanguage stores the incoming context first, reads
 * the saved code, sets it as the JVM default locale and derives a configuration context that puts
 * that locale ahead of the default locale list.
 */
package app.nightmode

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.preference.PreferenceManager
import com.g.project.egyszamjatek.R.string as PrefKeys
import java.util.Locale

object LocaleManager {

    // Reads a string preference; an unreadable stored value is removed and replaced by the default
    private fun readStringPreference(keyId: Int, defaultValue: String): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
        val key = AppContext.getContext().getString(keyId)
        return try {
            // A null result is turned into an exception so that it takes the same recovery path as
            // a stored value of another type.
            preferences.getString(key, defaultValue)
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        } catch (e: Exception) {
            preferences.edit().remove(key).apply()
            DialogPreferenceStore.setPreference(keyId, defaultValue)
            defaultValue
        }
    }

    private fun loadSavedLocale(context: Context?): Locale {
        val savedLang = readStringPreference(PrefKeys.language_key, "")
        // Any other value, including an empty or "-" entry, falls back to the PrefKeys.ll
        // resource, so context must be non-null in that case.
        val languageCode = when (savedLang) {
            "en", "hu", "de" -> savedLang
            else -> context!!.getString(PrefKeys.ll)
        }
        return Locale(languageCode)
    }

    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration: Configuration = Configuration(context.resources?.configuration)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The ordered set puts the saved locale first and keeps only one copy of it. For
            // example, a default list [en, hu] with saved hu gives [hu, en].
            val locales = linkedSetOf<Locale>(locale).apply {
                val oldLocales = LocaleList.getDefault()
                for (i in 0 until oldLocales.size()) {
                    add(oldLocales[i])
                }
            }.toTypedArray()
            configuration.setLocales(LocaleList(*locales))
        } else {
            // Before API 24 a configuration holds a single locale, so no fallback list is kept.
            configuration.setLocale(locale)
        }
        return context.createConfigurationContext(configuration)
    }

    fun applyLanguage(context: Context?): Context {
        // This must run first because readStringPreference reads preferences and key names through
        // AppContext.
        AppContext.setContext(context!!)

        val locale = loadSavedLocale(context)
        val localizedContext = createLocalizedContext(context, locale)

        // Later string lookups through AppContext then use the chosen language.
        AppContext.setContext(localizedContext)
        return localizedContext
    }

    fun getSavedLanguage(): String {
        val savedLang = readStringPreference(PrefKeys.language_key, "")
        // When nothing is stored, this call returns "" but writes "-", so every later call returns
        // "-".
        if(savedLang == "")DialogPreferenceStore.setPreference(PrefKeys.language_key,"-")

        return savedLang
    }

}
