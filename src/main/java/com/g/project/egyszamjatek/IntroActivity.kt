/*
 * Shows a four-slide intro and then opens the main screen. onCreate chooses the first slide's
 * texts and image by whether the launching Intent carries the "new" extra, and adds three fixed
 * slides after it. Done and skip both run openMain. openMain stores 21 under the version
 * preference, which Splash compares against, then starts MainActivity. attachBaseContext wraps the
 * context with LocaleManager before any resources are read, so every getString here uses the
 * context it returns.
 */
package com.g.project.egyszamjatek

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.nightmode.DialogPreferenceStore
import app.nightmode.LocaleManager
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType

class IntroActivity : AppIntro2() {
    /**
     * Background color of the first, third and fourth slides, parsed once per activity instance.
     */
    private val accentColor = Color.parseColor("#069bb9")

    private fun openMain() {
        // Splash opens the intro only while the stored value is below 21, so storing exactly 21
        // makes the next launch go straight to MainActivity.
        DialogPreferenceStore.setPreference(R.string.version, 21)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the intro from the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context must be in place before onCreate, because the slide texts are read
        // with getString while onCreate runs.
        super.attachBaseContext(LocaleManager.applyLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransformer(AppIntroPageTransformerType.Fade)
        showStatusBar(true)
        setStatusBarColorRes(R.color.colorPrimaryDark)
        setNavBarColorRes(R.color.colorPrimary)

        // First slide (Welcome or Update)
        val isNewInstall = intent.hasExtra("new")
        val title: String
        val desc: String
        val image: Int
        if (isNewInstall) {
            title = getString(R.string.intro_install_title)
            desc = getString(R.string.intro_install_text)
            image = R.drawable.intro_icon
        } else {
            title = getString(R.string.intro_update_title)
            desc = getString(R.string.intro_update_text)
            image = R.drawable.intro_update
        }
        // The positional arguments are title, description, image and background color, and the
        // library's default text colors are used.
        addSlide(AppIntroFragment.newInstance(title, desc, image, accentColor))

        // Second slide (Night mode)
        addSlide(AppIntroFragment.newInstance(
            getString(R.string.intro_darkmode_title),
            getString(R.string.intro_darkmode_text),
            imageDrawable = R.drawable.intro_moon,
            titleColor = Color.WHITE,
            descriptionColor = Color.BLACK,
            backgroundDrawable = R.drawable.intro_modes
        ))

        // The last two slides share the accent background and pass white for both the title and
        // the description colors, positionally after the image.
        addSlide(AppIntroFragment.newInstance(
            getString(R.string.intro_local_title),
            getString(R.string.intro_local_text),
            R.drawable.intro_local,
            accentColor,
            Color.WHITE,
            Color.WHITE
        ))
        addSlide(AppIntroFragment.newInstance(
            getString(R.string.intro_remote_title),
            getString(R.string.intro_remote_text),
            R.drawable.intro_remote,
            accentColor,
            Color.WHITE,
            Color.WHITE
        ))
    }

    /**
     * Done and skip both record the version, open MainActivity and finish this activity.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        // The library's own handling runs first, and only then does openMain record the version
        // and leave.
        super.onDonePressed(currentFragment)
        openMain()
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        openMain()
    }
}
