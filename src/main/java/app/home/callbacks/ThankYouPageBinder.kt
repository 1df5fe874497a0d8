/*
 * Waits for the feedback view model's next thank-you page result and passes it to the
 * congratulation view. take(1) ends the subscription after that one result, and the subscription
 * is also held in the screen's dispose bag.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import io.reactivex.rxkotlin.addTo

class ThankYouPageBinder(
    private val view: CongratulationNewView,
    private val screen: HomeScreen,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNUSED_VARIABLE")
        val requestId = p1 as String
        // The page shows the view model's next thank-you result, not anything carried by p1.
        screen.feedBackViewModel.output.thankYouPageResult.take(1)
            .subscribe { result: SurveySubmitThankYouPageResponse -> view.handleSurveyResult(result) }.addTo(screen.disposeBag)
    }
}
