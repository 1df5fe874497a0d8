/*
 * Survey dialog callback that fills fixed fields on the request, submits it through the feedback
 * view model, and shows the thank-you page when submitSuccess emits. The submit and the success
 * subscription are both tied to the screen's disposeBag.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View
import app.rx.disposedBy
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.rxkotlin.subscribeBy

class SurveySubmitAction(
    private val view: CongratulationNewView,
    private val screen: PersonalInformationScreen
) : Function3<Dialog, View, Bodys.SurveySubmitReq, Unit> {

    override fun invoke(dialog: Dialog, content: View, req: Bodys.SurveySubmitReq) {
        // These assignments overwrite ca, applicationNumber and triggerStep, whatever values the
        // dialog set.
        req.ca = ""
        req.applicationNumber = ""
        req.triggerStep = "Submission Completed"

        screen.feedBackViewModel.submitSurveyTemplate(req, disposeBag = screen.disposeBag)

        // Each invocation adds a new subscription, and it lasts until disposeBag is cleared.
        screen.feedBackViewModel.output.submitSuccess
            .subscribeBy(onNext = SurveyThankYouHandler(view, screen))
            .disposedBy(screen.disposeBag)
    }
}
