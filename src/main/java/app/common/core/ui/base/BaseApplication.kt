/*
 * onCreate applies the language through LocaleManager first, then posts the language hook to the
 * main looper. The hook therefore runs only after onCreate has returned, including any subclass
 * code placed after super.onCreate.
 */
package app.common.core.ui.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.nightmode.LocaleManager

/** Applies the saved language and sets the process context before the app builds anything. */
abstract class BaseApplication : Application() {

    abstract fun onLanguageChanged(language: String)

    override fun onCreate() {
        super.onCreate()
        LocaleManager.applyLanguage(this)
        Handler(Looper.getMainLooper()).post { onLanguageChanged(LocaleManager.getSavedLanguage()) }
    }
}
