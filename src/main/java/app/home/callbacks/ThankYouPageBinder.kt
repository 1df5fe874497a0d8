package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class ThankYouPageBinder(
    private val view: CongratulationNewView,
    private val screen: HomeScreen,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNUSED_VARIABLE")
        val requestId = p1 as String
        // The page shows the view model's latest thank-you result, not anything carried by p1.
        val result = HomeScreen.feedBackViewModelOf(screen).getOutput().getThankYouPageResult().value.get()
            as SurveySubmitThankYouPageResponse
        view.showThankYouPage(result)
    }
}
