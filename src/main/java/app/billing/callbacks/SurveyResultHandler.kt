/*
 * Runs after a survey submission: it hides the survey location label and shows the thank-you
 * result on the feedback view. The token argument is ignored, because the response is read from
 * the view model's thankYouPageResult current value. That value is cast, so anything other than a
 * SurveySubmitThankYouPageResponse throws.
 */
package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse

class SurveyResultHandler(private val screen: RequestForBillApprovedScreen) : (Any?) -> Any? {

    override fun invoke(token: Any?): Any? {
        val binding = screen.binding
        binding.surveyLocationTv.visibility = View.GONE
        val feedbackView = binding.feedbackView
        val thankYouResponse = screen.feedBackViewModel.output.thankYouPageResult.current.get()
        feedbackView.handleSuccessResult(thankYouResponse as SurveySubmitThankYouPageResponse)
        return Unit
    }
}
