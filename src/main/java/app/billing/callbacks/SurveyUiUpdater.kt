/*
 * Survey callbacks for the bill-approved screen, chosen by mode. Modes 0 and 1 set the visibility
 * of the feedback view and the survey location label, and both return Unit. Every other mode
 * returns a Triple of screen fields.
 */
package app.billing.callbacks

import androidx.core.view.isVisible
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import kotlin.Triple

class SurveyUiUpdater(private val screen: RequestForBillApprovedScreen, private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val surveyData = p1 as SurveyTemplateData
                val binding = screen.binding
                // The survey is shown only when the question list is non-empty; a null or empty
                // list hides both views, which is the same state mode 1 always sets.
                if (surveyData.questionList?.isNotEmpty() == true) {
                    binding.feedbackView.isVisible = true
                    binding.surveyLocationTv.isVisible = true
                    binding.feedbackView.setupFeedbackView(surveyData)
                } else {
                    binding.surveyLocationTv.isVisible = false
                    binding.feedbackView.isVisible = false
                }
                return Unit
            }

            1 -> {
                val binding = screen.binding
                binding.surveyLocationTv.isVisible = false
                binding.feedbackView.isVisible = false
                return Unit
            }

            // Mode 2 returns (finalSignType, caNumber, bannerCategory), while any mode outside 0
            // to 2 returns (caNumber, caAddress, bannerCategory), so the caller must know which
            // order it gets.
            2 -> {
                return Triple(screen.finalSignType, screen.caNumber, screen.bannerCategory)
            }

            else -> {
                return Triple(screen.caNumber, screen.caAddress, screen.bannerCategory)
            }
        }
    }
}
