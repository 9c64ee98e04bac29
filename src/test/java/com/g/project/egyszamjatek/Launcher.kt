/*
 * Starts the app once, then presses labels in turn, printing the activity class and the screen
 * text after the start and after every press so each step's result can be seen.
 */
package com.g.project.egyszamjatek

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the app from its launcher on the Robolectric phone and prints
 * what each screen shows. -Dlink=URI starts it from a share link; -Dpress=A,B taps those in turn.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        // Without a link property the plain launcher intent is used; Phone.start points either
        // intent at Splash.
        Phone.start(System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) } ?: Intent(Intent.ACTION_MAIN))
        show()
        // A missing property defaults to an empty string, and blank pieces from doubled or
        // trailing commas are skipped, so nothing is pressed then.
        for (label in System.getProperty("press", "").split(',').filter { it.isNotBlank() }) {
            println("-- press \"$label\"")
            Phone.press(label)
            show()
        }
    }

    private fun show() {
        println("== ${Phone.activity.javaClass.simpleName}")
        Phone.screen().forEach { println("   $it") }
    }
}
