/*
 * Success callback after a survey is submitted. It hides the survey label and shows the thank-you
 * result that is read from the view model's output, not from p1.
 */
package app.cytador.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen

class ThankYouPageHandler(
    private val screen: EeusSubmitScreen,
) : Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?) {
        p1 as String
        screen.binding.surveyLocationTv.visibility = View.GONE
        screen.binding.feedbackView.handleSuccessResult(screen.feedbackViewModel.output.thankYouPageResult.value)
    }
}
