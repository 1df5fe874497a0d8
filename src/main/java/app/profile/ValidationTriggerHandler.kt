/*
 * On each trigger, runs a one-item stream. The item passes through the activity indicator
 * consumer, is expanded through the profile callbacks and ends with a callback action. An error
 * becomes a profile model error value, and the result goes to the third-party auth list handler.
 */
package app.profile

import app.rx.RxUtils
import app.billing.flow.CallbackAction
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class ValidationTriggerHandler(
    private val viewModel: ThirdPartyAuthViewModel,
    private val disposables: CompositeDisposable,
) : Function1<Unit, Unit> {
    public override fun invoke(p1: Unit) {
        // onErrorReturn comes after doFinally, so the finally action still runs when upstream
        // fails. The fallback value is then delivered like a normal result.
        val stream = Observable.just(Unit)
            .doOnNext(
                ActionConsumer(viewModel.activityIndicator, 0)
            )
            .flatMap(
                RxFunctionAdapter(ProfileCallbacks(viewModel, 2), 23)
            )
            .doFinally(
                CallbackAction(viewModel, 6)
            )
            .onErrorReturn(
                RxFunctionAdapter(ResponseErrorMapper.profileModelError, 24)
            )
        // The subscription joins the given disposables, so disposing them also cancels an
        // in-flight fetch.
        RxUtils.addTo(
            stream.subscribeBy(onNext = ThirdPartyAuthListHandler(viewModel)),
            disposables,
        )
    }
}
