/*
 * Submit action on the move-in summary screen. It tracks a submit button event when pageEvent is
 * present and logs a click with ResidentialTracker. It then hands the move-in request and history
 * update, as a pair, to the flow view model's submitMoveIn.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import analytics.event.ButtonEvent
import app.analytics.ResidentialTracker
import movein.MoveInViewModel as MoveInFlowViewModel
import analytics.event.Tracking

class MoveInSubmitAction(
    private val summaryScreen: MoveInSummaryScreen
) : () -> Unit {
    override fun invoke() {
        summaryScreen.pageEvent?.let {
            Tracking.track(
                ButtonEvent("move_in_submit", "1QzrFf", "Submit", it.pageCategory, it.pageId, it.pageName)
            )
        }
        ResidentialTracker.trackClick(
            summaryScreen.analyticsPage,
            "submit"
        )
        // A null historyUpdate is replaced by a newly built MoveInHistoryUpdateModel, so the pair
        // never holds null there.
        val historyUpdate = summaryScreen.historyUpdate ?: MoveInHistoryUpdateModel()
        val moveInRequest = summaryScreen.moveInRequest
        (summaryScreen.flowViewModelLazy.value as MoveInFlowViewModel)
            .submitMoveIn(Pair(moveInRequest, historyUpdate), summaryScreen.getDisposeBag())
    }
}
