/*
 * Starts one energy-saving request for the given pair, built by ActionFunction and wrapped in
 * LandingSwitchMapper. Each emitted value goes first to ConsumptionErrorHandler through a
 * LandingConsumer. It then passes through RxUtils.applySchedulers and reaches
 * EnergySavingResponseHandler. The subscription is registered with the shared CompositeDisposable
 * through RxUtils.addTo.
 */
package app.consumption

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.profile.callbacks.ActionFunction
import app.rx.RxUtils
import app.consumption.bindings.LandingSwitchMapper as ActionClickListener2
import app.consumption.bindings.LandingConsumer as EventHandler

class EnergySavingLoader(
    private val presenter: SavingViewModel,
    private val disposables: CompositeDisposable
) : (Pair<*, *>) -> Unit {

    override fun invoke(item: Pair<*, *>) {
        Observable.just(Unit)
            .flatMap(ActionClickListener2(ActionFunction(6, presenter, item), 21))
            .doOnNext(EventHandler(ConsumptionErrorHandler(presenter), 12))
            .let { RxUtils.applySchedulers(it) }
            .subscribe(EventHandler(EnergySavingResponseHandler(presenter), 13))
            .let { RxUtils.addTo(it, disposables) }
    }

}
