/*
 * Handles a survey submit-success emission by reading the current thank-you page result from the
 * feedback view model output and passing it to the congratulation view.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen

class SurveyThankYouHandler(
    private val dialog: CongratulationNewView,
    private val screen: PersonalInformationScreen
) : (String) -> Unit {
    override fun invoke(result: String) {
        // The emitted string is ignored, so the view shows whatever thankYouPageResult holds at
        // this moment.
        val response = screen.feedBackViewModel.output.thankYouPageResult.a.get()
        dialog.showThankYouPage(response)
    }
}
