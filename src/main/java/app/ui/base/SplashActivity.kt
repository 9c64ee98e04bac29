/*
 * Shows a splash screen whose frame animation sits in a layer of the window background, then hands
 * off to the main screen after a delay. onResume sizes the delay and posts the hand-off, and
 * onPause cancels it, so only a resumed splash navigates.
 */
package app.ui.base

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Handler
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.g.project.egyszamjatek.R.drawable as DrawableIds
import com.g.project.egyszamjatek.R.id as ViewIds

abstract class SplashActivity : AppCompatActivity() {

    private lateinit var loader: AnimationDrawable

    private val handler = Handler()

    abstract fun configureWindow(window: Window)

    abstract fun navigateToMain(context: Context)

    override fun onResume() {
        super.onResume()

        var SPLASH_DISPLAY_TIME = 0
        // From API 23 on, the delay is the length of the animation; below that, the animation is
        // skipped and a fixed 800 ms is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //prepare the loading animation
            val mask =
                window.decorView.rootView.background as LayerDrawable
            mask.setDrawableByLayerId(ViewIds.loader, getDrawable(DrawableIds.splash_anim))
            loader =
                (window.decorView.rootView.background as LayerDrawable).findDrawableByLayerId(ViewIds.loader) as AnimationDrawable
            // For example, twelve frames of 100 ms each give 1200, and the runnable fires after
            // 1201 ms.
            for (a in 0..11) SPLASH_DISPLAY_TIME += loader.getDuration(a)
            loader.start()
        } else SPLASH_DISPLAY_TIME = 800

        configureWindow(window)
        //post a delayed runnable that goes to next activity
        handler.postDelayed(
            object : Runnable {
                // overridePendingTransition comes right after the navigation call so the fade
                // applies to that switch, and finish then drops the splash from the back stack.
                override fun run() {
                    navigateToMain(this@SplashActivity)
                    //overrides the transition to be a fade in/out
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    finish()
                }
            }, SPLASH_DISPLAY_TIME + 1L
        )
    }

    override fun onPause() {
        super.onPause()
        // onResume posts the runnable again.
        handler.removeCallbacksAndMessages(null)
    }
}
