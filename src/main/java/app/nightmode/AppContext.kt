/*
 * Keeps one Context in a lateinit companion field, so getContext throws until setContext has run.
 */
package app.nightmode

import android.content.Context

/** Holds the process-wide context. */
class AppContext {
    companion object {
        private lateinit var context: Context

        fun getContext(): Context = context

        fun setContext(context: Context) {
            this.context = context
        }
    }
}
