/*
 * Fills a survey request with fixed fields and the home state's CA number, submits it through the
 * feedback view model, then routes submit success to the thank-you page.
 */
package app.home.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo

class SurveySubmitLambda(private val view: CongratulationNewView, private val screen: HomeScreen) : (Dialog, View, Bodys.SurveySubmitReq) -> Unit {
    override fun invoke(dialog: Dialog, inflate: View, req: Bodys.SurveySubmitReq) {
        val viewModel = screen.feedBackViewModel
        val surveyQuesList = req
        // The caller's request object is changed in place, because surveyQuesList refers to the
        // same object as req.
        surveyQuesList.applicationNumber = ""
        surveyQuesList.triggerStep = "Thank You Page"
        surveyQuesList.ca = screen.homeState.caNumber()
        viewModel.submitSurveyTemplate(surveyQuesList, disposeBag = screen.disposeBag)

        // Each invoke adds a new subscription to the screen's dispose bag, so it is disposed along
        // with that bag.
        viewModel.output.submitSuccess.subscribeBy(
                onNext = ThankYouPageBinder(view, screen)
        ).addTo(screen.disposeBag)

    }
}
