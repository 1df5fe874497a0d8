/*
 * Handles clicks in the bill-approved screen's feedback area: mode 0 smoothly scrolls the scroll
 * view to the feedback view, and any other mode submits the feedback form.
 */
package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.common.smoothScrollTo

class FeedbackClickListener(private val screen: RequestForBillApprovedScreen, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val scrollView = screen.binding.scrollview
                val feedbackView = screen.binding.feedbackView
                scrollView.smoothScrollTo(feedbackView)
                return
            }

            else -> {
                val vm = screen.feedBackViewModel
                val body = screen.binding.feedbackView.generateFeedBackData()
                // The generated body is filled with the screen's CA number, its auto reference id
                // and a fixed trigger step, and the screen's disposeBag is passed along with it.
                body.ca = screen.caNumber
                body.applicationNumber = screen.autoReferenceId
                body.triggerStep = "Submission Page"
                vm.submitSurveyTemplate(body, disposeBag = screen.disposeBag)
                return
            }
        }
    }
}
