/*
 * Ignores its input, hides the survey location text, and passes the view model's current thank-you
 * result to the feedback view. That value must already be set and of the expected type, or the
 * cast throws.
 */
package app.profile.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.profile.screen.RegisterSuccessScreen

class SurveyResultHandler(private val screen: RegisterSuccessScreen) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        screen.binding.surveyLocationTv.visibility = View.GONE
        screen.binding.feedbackView.handleSuccessResult(screen.feedbackViewModel.output.thankYouPageResult.value as SurveySubmitThankYouPageResponse)
    }
}
