/*
 * Each invoke starts two separate one-shot loads, deals and earn points. Both pass the presenter's
 * activity indicator through ActionConsumer, send the request through the flat-map adapter, and
 * pass results to a LambdaConsumer. Both subscriptions go into the given bag. The invoked id is
 * not used.
 */
package app.velvivel.rx

import app.dorrinor.ActionConsumer
import io.reactivex.rxkotlin.addTo as addToDisposeBag
import app.velvivel.rx.FlatMapAdapter as RxFunctionAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ApiLoadLambda(
    private val presenter: SsoPresenter,
    private val disposeBag: CompositeDisposable
) : (String) -> Unit {
    override fun invoke(calId: String) {
        // Observable.just emits exactly one item, so each request runs once per invoke.
        Observable.just("")
            .doOnNext(ActionConsumer(presenter.activityIndicator, 0))
            .flatMap(RxFunctionAdapter(DealsRequestLambda(presenter), 13))
            .subscribe(LambdaConsumer(DealsResultLambda(presenter), 2)).addToDisposeBag(disposeBag)

        Observable.just("")
            .doOnNext(ActionConsumer(presenter.activityIndicator, 0))
            .flatMap(RxFunctionAdapter(EarnPointsRequestLambda(presenter), 14))
            .subscribe(LambdaConsumer(EarnPointsResultLambda(presenter), 3)).addToDisposeBag(disposeBag)
    }
}
