/*
 * Sends an analytics event, then asks the presenter's billingViewModel to fetch a bill from the
 * triple's three elements in order.
 */
package app.action

import analytics.event.BillingEventSender
import io.reactivex.disposables.CompositeDisposable

class TriplePresenterAction(
    var presenter: BillBreakdownViewModel,
    var disposables: CompositeDisposable?
) : (Triple<*, *, *>) -> Unit {
    /**
     * A null disposables throws first; after that, each element must be a String or the cast
     * throws.
     */
    public override operator fun invoke(triplet: Triple<*, *, *>) {
        BillingEventSender.sendEvent("V79B5N")
        presenter!!.billingViewModel!!.fetchBill(
            disposables!!,
            triplet!!.first as String,
            triplet!!.second as String,
            triplet!!.third as String
        )
    }
}
