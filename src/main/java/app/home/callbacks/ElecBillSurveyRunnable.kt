/*
 * Builds a survey view for the bill screen, attaches it to that screen and its router, sets the
 * class-wide submit handler and display type, fills in the survey and presents it, then marks the
 * survey as shown in the bill view model.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

// Shows the bill-details survey dialog on the bill screen (posted by ElecBillScreenHandler case 0, kind 22).
class ElecBillSurveyRunnable(
    private val kind: Int,
    private val screen: ElecBillScreen,
    private val surveyTemplateData: SurveyTemplateData
) : Runnable {
    override fun run() {
        val view = CongratulationNewView()
        view.attach(screen, screen.router)
        // These two are set on the class rather than this view, so each showing overwrites the
        // values for every view.
        CongratulationNewView.submitButtonMethod = SurveySubmitHandler(view, screen)
        CongratulationNewView.displayType = CongratulationNewView.DIALOG_TYPE_VIEW_BILL_DETAILS
        view.surveyTemplateData = surveyTemplateData
        view.present()
        screen.elecBillViewModel().isSurveyShown = true
    }
}
