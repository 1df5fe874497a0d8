package app.billing.flow

import io.reactivex.functions.Action

// Releases the owner's activity indicator; every kind does the same.
class FinallyAction(val owner: BillingSummaryViewModel, val kind: Int) : Action {
    override fun run() {
        // Any kind, including negative or unlisted values, releases the indicator once per run.
        when (kind) {
            0 -> owner.activityIndicator.release()
            1 -> owner.activityIndicator.release()
            2 -> owner.activityIndicator.release()
            else -> owner.activityIndicator.release()
        }
    }
}
