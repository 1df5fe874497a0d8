/*
 * Sends an analytics event, then has the presenter load the breakdown keyed by the pair's first
 * element.
 */
package app.action

import analytics.event.BillingEventSender
import io.reactivex.disposables.CompositeDisposable

class PairRefreshAction(
    var presenter: BillBreakdownViewModel,
    var disposables: CompositeDisposable?
) : (Pair<*, *>) -> Unit {
    /**
     * The first element must be a String and disposables non-null, otherwise this throws and
     * nothing loads.
     */
    public override operator fun invoke(pair: Pair<*, *>) {
        BillingEventSender.sendEvent("B6J7NC")
        BillBreakdownViewModel.loadBreakdown(
            presenter,
            pair!!.first as String,
            disposables!!
        )
    }
}
