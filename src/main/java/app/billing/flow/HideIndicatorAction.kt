package app.billing.flow

import io.reactivex.functions.Action

/** The end of the account list load: the loading indicator goes (the index only tells the call sites apart). */
class HideIndicatorAction(private val target: BillingSummaryViewModel, private val actionIndex: Int) : Action {
    override fun run() {
        target.activityIndicator.release()
    }
}
