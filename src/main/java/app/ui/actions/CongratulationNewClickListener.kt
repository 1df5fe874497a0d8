/*
 * Handles clicks on a CongratulationNewView, with behavior picked by the action type given at
 * construction: 0 closes the dialog, 1 sends feedback, and any other value runs a pending action
 * or closes.
 */
package app.ui.actions

import android.view.View
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView

class CongratulationNewClickListener(
    private val congratulationView: CongratulationNewView,
    private val actionType: Int
) : View.OnClickListener {
  override fun onClick(p0: View?) {
    when (actionType) {
      0 -> {
        if (congratulationView.closeButtonEnabled) {
          CongratulationNewView.closeCallback?.invoke(
              congratulationView.dialog,
              congratulationView.view
          )
        }

        // Runs whether or not the close callback fired, so type 0 always dismisses, even when
        // closing is disabled.
        congratulationView.dismissAllowingStateLoss()
      }
      1 -> {
        // Feedback data is built from the binding's feedback view, which must be a FeedbackView or
        // the cast throws; the dialog stays open.
        CongratulationNewView.feedbackCallback?.invoke(
            congratulationView.dialog,
            congratulationView.view,
            (congratulationView.binding.feedbackView as FeedbackView).generateFeedBackData()
        )
      }
      else -> {
        if (congratulationView.pendingAction == null) {
          if (congratulationView.closeButtonEnabled) {
            // Unlike type 0, this only dismisses when closing is enabled and a close callback is
            // set; otherwise the click does nothing.
            CongratulationNewView.closeCallback?.let {
              it.invoke(congratulationView.dialog, congratulationView.view)
              congratulationView.dismiss()
            }
          }
        } else {
          congratulationView.showAction()
        }
      }
    }
  }
}
