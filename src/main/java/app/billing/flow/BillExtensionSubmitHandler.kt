/*
 * Submits a bill extension request. It first sends an analytics event, then builds a stream that
 * runs once. The stream passes the request model through LinkCipRequestAction between
 * NotificationHandler steps of kinds 0, 1 and 2, which start loading, end loading and forward an
 * error code. BillExtensionSubmitLambda receives each value that reaches the end.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import movein.flow.LinkCipRequestAction
import analytics.event.BillingEventSender
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BillExtensionSubmitHandler(val viewModel: BillExtensionViewModel, val disposables: CompositeDisposable) : (RequestForBillExtensionModel) -> Unit {
    override fun invoke(model: RequestForBillExtensionModel) {
        BillingEventSender.Companion.sendEvent("T8HREQ")
        val owner = this.viewModel
        // Observable.just(1) only triggers the chain once, and its value 1 is not used by the kind
        // 0 handler.
        val observable = Observable.just(1)
            .doOnNext(ConsumerDispatcher(NotificationHandler(owner, 0), 26))
            .flatMap(FunctionDispatcher(LinkCipRequestAction(20, model, owner), 24))
            .doOnNext(ConsumerDispatcher(NotificationHandler(owner, 1), 27))
            .doOnNext(ConsumerDispatcher(NotificationHandler(owner, 2), 28))
        // Adding the subscription to the disposables ties its lifetime to that bag.
        RxUtils.addTo(RxUtils.applySchedulers(observable).subscribeBy(onNext = BillExtensionSubmitLambda(owner, model)), this.disposables)
    }
}
