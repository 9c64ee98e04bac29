/*
 * Keeps one current activity that every reading and tapping helper acts on, and keeps it up to
 * date. Opening builds an activity through Robolectric's full lifecycle. Every idle runs the main
 * looper and then opens the next activity the app asked to start, so after a tap that starts a
 * screen, activity points at that screen. Views are searched depth first and only while shown, so
 * hidden views are never read or tapped. waitFor adds real sleeps for answers that arrive on other
 * threads.
 */
package com.g.project.egyszamjatek

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.g.project.game.utils.ClearFromRecentService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Plays the phone's part for the tests and the start command: starts activities as the system
 * does (the launcher first), runs the main looper, follows the activities the app starts, reads
 * the screen and taps it.
 */
object Phone {
    /**
     * A getter, so it returns the application of whichever Robolectric environment is current when
     * called.
     */
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var activity: Activity

    /** Starts the launcher as the manifest names it (MyApp has run) and follows it to the screen it opens. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): Activity {
        // The intent's action and data are kept; only its target is set to Splash.
        intent.setClass(app, Splash::class.java)
        open(intent)
        return activity
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup takes the activity through create, start, resume and visible before it is stored
        // as the current one.
        activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
    }

    /** Runs the main looper for [millis] of clock time, then opens any activity the app started. */
    fun idle(millis: Long = 2000) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        // Only one started activity is taken per call, but open idles again, so a chain of starts
        // is followed one step at a time.
        shadowOf(app).nextStartedActivity?.let { open(it) }
    }

    /** What the screen shows, top to bottom; tappable texts in brackets. */
    fun screen(): List<String> = texts(activity.window.decorView)

    fun press(label: String) {
        // The label match ignores case, and the first shown TextView in depth-first order is
        // taken.
        val view = find(activity.window.decorView) { it is TextView && it.text.toString().equals(label, true) }
            ?: throw AssertionError("no \"$label\" on ${screen()}")
        view.performClick()
        idle()
    }

    /** Presses the system Back. */
    fun back() {
        activity.onBackPressed()
        idle()
    }

    /** Runs the main looper, in real time too (the app answers on its own threads), until the screen shows [text]. */
    fun waitFor(text: String) {
        // Checks up to 100 times, each after 50 ms of real sleep and 100 ms of looper time, so it
        // gives up after about five seconds of real time.
        repeat(100) { if (text in screen()) return; Thread.sleep(50); idle(100) }
        throw AssertionError("no \"$text\" on ${screen()}")
    }

    /** Types into the first text field shown. */
    fun type(text: String) {
        (find(activity.window.decorView) { it is EditText } as EditText).setText(text)
        idle(100)
    }

    /** Removes the task as the system does: the service the app started ([intent]) gets onTaskRemoved. */
    fun removeTask(intent: Intent) {
        // A new service instance is created and started with start id 1 from the same intent
        // before onTaskRemoved is called on it.
        Robolectric.buildService(ClearFromRecentService::class.java, intent).create().startCommand(0, 1).get().onTaskRemoved(intent)
        idle(100)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // A clickable text is wrapped, as "[OK]", and a plain one is left as "OK"; blank texts are
        // dropped.
        view is TextView && view.text.isNotBlank() -> listOf(if (view.isClickable) "[${view.text}]" else view.text.toString())
        else -> emptyList()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        // A matching view group is returned as it is, without searching its children.
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
