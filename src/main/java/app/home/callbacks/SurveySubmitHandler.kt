/*
 * Fills a survey request with the screen's ca and fixed trigger values, then submits it through
 * the feedback view model. It also subscribes to submitSuccess so SurveyThankYouHandler can react,
 * and adds that subscription to the screen's dispose bag.
 */
package app.home.callbacks

import android.app.Dialog
import android.view.View
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.rxkotlin.subscribeBy

class SurveySubmitHandler(
    private val view: CongratulationNewView,
    private val screen: ElecBillScreen
) : (Dialog, View, Bodys.SurveySubmitReq) -> Unit {

    override fun invoke(dialog: Dialog, dialogView: View, req: Bodys.SurveySubmitReq) {
        // The apply block changes the caller's req object before submission and then returns the
        // view model, so submitSurveyTemplate is called on it.
        screen.feedBackViewModel().apply {
            req.ca = screen.ca
            req.applicationNumber = ""
            req.triggerStep = "Back To Home"
        }.submitSurveyTemplate(req, disposeBag = screen.disposeBag)
        // This listens for success only after the submission has started, and each invoke adds one
        // more subscription.
        screen.feedBackViewModel().output.submitSuccess
            .subscribeBy(onNext = SurveyThankYouHandler(view, screen))
            .let { RxUtils.addToDisposeBag(it, screen.disposeBag) }
    }
}
