/*
 * A layout with a waiting message and a Next button. showNext sets the expected message total and
 * resets the received count to zero. After that, setReceivedMessagesDb refreshes the text and the
 * number still missing, which a button tap hands to the callback.
 */
package com.g.project.game.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.g.project.game.R

class SendScreen(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val waitingView: TextView
    private val nextButton: Button
    /**
     * Stays 100 until the first showNext call sets a real total.
     */
    private var remaining: Int
    private var total = 0

    init {
        val v = android.view.View.inflate(context, R.layout.send_screen_layout, this)
        waitingView = v.findViewById(R.id.waiting)
        nextButton = v.findViewById(R.id.next)
        remaining = 100
    }

    fun setMessage(message: String) {
        waitingView.text = message
    }

    fun setReceivedMessagesDb(received: Int) {
        // The plural form follows the total, not the received count; total 5 with 2 received reads
        // as plural and leaves remaining at 3.
        waitingView.text = context.resources.getQuantityString(
            R.plurals.game_received, total, received, total
        )
        remaining = total - received
    }

    fun showNext(messages: Int, onClick: (count: Int) -> Unit) {
        total = messages
        // Must come after total is set, or the text and remaining would use the old total.
        setReceivedMessagesDb(0)
        nextButton.visibility = android.view.View.VISIBLE
        nextButton.setOnClickListener { onClick.invoke(remaining) }
    }
}
