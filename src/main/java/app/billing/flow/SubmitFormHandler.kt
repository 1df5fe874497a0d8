/*
 * Runs one group bill submission per call. The indicator is acquired first, then the submit step
 * and its follow-up run in order. Results are turned into notifications for the success handler,
 * and the subscription joins disposeBag, so disposing the bag cancels it.
 */
package app.billing.flow

import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Submits the group bill form while showing the activity indicator
 */
class SubmitFormHandler(
	private val formViewModel: FormViewModel,
	private val disposeBag: CompositeDisposable
) : (Unit) -> Unit {
	override fun invoke(it: Unit) {
		formViewModel.run {
			Observable.just(1)
				.doOnNext { activityIndicator.acquire() }
				.flatMap(SubmitGroupBillHandler(this, 0))
				.doOnNext(activityIndicator.asConsumer())
				.doOnNext(SubmitGroupBillHandler(this, 1))
				.let { RxUtils.getNotifications(it) }
				.applySchedulers()
				.subscribeBy(onNext = SubmitGroupBillSuccessHandler(this))
				.addTo(disposeBag)
		}
	}
}
