/*
 * Turns a bill-date click (ca, bill date, type) into one Rx chain: acquire the indicator, run the
 * date action, release the indicator, route any error, then pass the results and the type to
 * SetBillingDateResultHandler, with the subscription kept in disposeBag.
 */
package app.billing.flow

import movein.flow.ActionLambda
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BillDateClickHandler(val viewModel: TransactionHistoryViewModel, val disposeBag: CompositeDisposable) : (Triple<String, String, String>)->Unit {

	override fun invoke(p1: Triple<String, String, String> ) {
		val ca = p1.first
		val billDate = p1.second
		val type = p1.third
		// The mode-2 step casts each item to Notification, so the flatMap must emit Notifications.
		Observable.just(1)
			.doOnNext(DateClickEventHandler(viewModel, 0))
			.flatMap(ActionLambda(ca, billDate, viewModel, 5))
			.doOnNext(DateClickEventHandler(viewModel, 1))
			.doOnNext(DateClickEventHandler(viewModel, 2))
			.let { RxUtils.getNotifications(it) }
			.let { RxUtils.prepare(it) }
			.subscribeBy(onNext = SetBillingDateResultHandler(viewModel, type))
			.let { RxUtils.addTo(it,disposeBag) }
	}
}
