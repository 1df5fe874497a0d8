package eeus.listeners

import android.widget.CompoundButton
import com.belvavex.clp_revamp.modules.eeus.components.EeusFeedbackView

/**
 * Implementation of the [CompoundButton.OnCheckedChangeListener] interface that handles events for an [EeusFeedbackView].
 */
fun EeusFeedbackView.FeedbackCheckListener(
    tag: Int
) = CompoundButton.OnCheckedChangeListener { _, _ ->
    updateApplyButton()
}
