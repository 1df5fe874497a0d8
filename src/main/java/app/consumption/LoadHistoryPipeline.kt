/*
 * Runs one history load for a single emitted value. ConsumptionEventHandler kind 2 runs before the
 * request built from LocaleRefreshLambda, and kind 3 runs after each result. Each result then goes
 * to CaptchaTriggerLambda. MainThreadHandler runs through doFinally, so it fires on completion,
 * error or disposal alike. The subscription joins the shared disposable.
 */
package app.consumption

import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.profile.callbacks.LambdaConsumer
import app.consumption.bindings.LandingSwitchMapper as SwitchMapper

class LoadHistoryPipeline(
    private val model: ConsumptionHistoryViewModel,
    private val disposable: CompositeDisposable
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Observable.just(1)
            .doOnNext(LambdaConsumer(ConsumptionEventHandler(model, 2), 29))
            .flatMap(SwitchMapper(LocaleRefreshLambda(model), 27))
            .doOnNext(DelegatingConsumer(ConsumptionEventHandler(model, 3), 0))
            .doFinally(MainThreadHandler(model, 1))
            .subscribeBy(
                onNext = CaptchaTriggerLambda(model)
            )
            .let { RxUtils.addTo(it, disposable) }
    }
}
