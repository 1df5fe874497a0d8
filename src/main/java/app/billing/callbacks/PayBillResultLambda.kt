/*
 * Supplies result-screen callbacks chosen by an integer type. Type 0 shows the survey label and
 * feedback form only when the template has questions, and type 1 hides both. Type 2 enquires the
 * payment again while no response is held. Types 3 and 4 bind a possibly null result. Any other
 * type returns the reference id paired with the current response.
 */
package app.billing.callbacks

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.billing.screen.PayBillResultScreen
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData

class PayBillResultLambda(val screen: PayBillResultScreen, val type: Int) :
    (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        return when (type) {
            0 -> {
                val surveyTemplateData = data as SurveyTemplateData
                // A null or empty question list counts as no survey, so both views are hidden.
                if (surveyTemplateData.questionList.isNullOrEmpty()) {
                    (screen.binding.surveyLocationTv as TextView).visibility = View.GONE
                    (screen.binding.feedbackView as FeedbackView).visibility = View.GONE
                } else {
                    (screen.binding.feedbackView as FeedbackView).visibility = View.VISIBLE
                    (screen.binding.surveyLocationTv as TextView).visibility = View.VISIBLE
                    (screen.binding.feedbackView as FeedbackView).setupFeedbackView(surveyTemplateData)
                }
            }
            1 -> {
                (screen.binding.surveyLocationTv as TextView).visibility = View.GONE
                (screen.binding.feedbackView as FeedbackView).visibility = View.GONE
            }
            2 -> {
                // Skips the enquiry once a response is stored.
                if (screen.response == null) {
                    screen.sharedViewModel.value.enquirePayment(
                        screen.referenceId,
                        true,
                        screen.disposeBag
                    )
                }
                // Unit gives the branch a value whichever way the if goes.
                Unit
            }
            3 -> PayBillResultScreen.bindResult(
                screen,
                data as PayBillResultAPPResponse?
            )
            4 -> PayBillResultScreen.bindResult(
                screen,
                data as PayBillResultAPPResponse?
            )
            else -> screen.referenceId to screen.response
        }
    }
}
