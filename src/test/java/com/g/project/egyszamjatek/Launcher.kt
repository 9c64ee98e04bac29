package com.g.project.egyszamjatek

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start command: plays the phone's part. Starts the launcher as the manifest names it
 * (MyApp first), runs the main looper, follows every activity the app starts and prints what each
 * screen shows. -Dlink=URI starts it from a share link; -Dpress=A,B taps those buttons in turn.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClass(app, Splash::class.java)
        System.getProperty("link")?.let { intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, Splash::class.java) }
        val presses = System.getProperty("press", "").split(',').filter { it.isNotBlank() }.toMutableList()
        var activity: Activity? = null
        while (true) {
            intent?.let {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(it.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(type, it).setup().get()
            }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            intent = shadowOf(app).nextStartedActivity
            if (intent != null) continue
            show(activity!!)
            val label = presses.removeFirstOrNull() ?: break
            println("-- press \"$label\"")
            find(activity!!.window.decorView, label)!!.performClick()
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(if (view.isClickable) "[${view.text}]" else view.text.toString())
        else -> emptyList()
    }

    private fun find(view: View, label: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().equals(label, true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }
}
