/*
 * Releases the summary view model's activity indicator; both branches do the same, so kind does
 * not change the result.
 */
package app.alravo

import io.reactivex.functions.Action

class IndicatorHideAction(private val owner: MoveInSummaryViewModel,
                          private val kind: Int)
    : Action {
    override fun run() {
        when (kind) {
            0 -> owner.activityIndicator.release()
            else -> owner.activityIndicator.release()
        }
    }
}
