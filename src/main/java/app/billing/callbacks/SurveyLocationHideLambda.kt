/*
 * When invoked, hides the survey label and passes the feedback view the latest thank-you page
 * result from the feedback view model's output, which may be null; the string argument is ignored.
 */
package app.billing.callbacks

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.billing.screen.PayBillResultScreen
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse

class SurveyLocationHideLambda(val screen: PayBillResultScreen) : (String) -> Unit {

    override fun invoke(data: String) {
        screen.binding.run {
            (surveyLocationTv as TextView).visibility = View.GONE
            (feedbackView as FeedbackView).handleSuccessResult(
                screen.feedBackViewModel.output.thankYouPageResult.valueRef.get() as SurveySubmitThankYouPageResponse?
            )
        }
    }
}
