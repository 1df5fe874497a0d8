/*
 * RxJava Action that releases the owner's activity indicator only during the first load; both kind
 * branches do the same.
 */
package app.consumption

import io.reactivex.functions.Action

internal class RefreshAction(private val owner: ConsumptionHistoryViewModel, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> if (owner.firstLoad) owner.activityIndicator.release()
            else -> if (owner.firstLoad) owner.activityIndicator.release()
        }
    }
}
