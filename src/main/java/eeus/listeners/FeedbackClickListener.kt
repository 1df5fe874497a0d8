package eeus.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.eeus.components.EeusFeedbackView

/**
 * Implementation of the [android.view.View.OnClickListener] interface that handles events for an [EeusFeedbackView].
 */
fun EeusFeedbackView.FeedbackClickListener(tag: Int) = View.OnClickListener {
    // Tags 0 to 3 pass through unchanged; every other tag, negatives included, maps to 4.
    updateSelection(
        when (tag) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 4
        }
    )
}
