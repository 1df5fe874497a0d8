/*
 * Takes a pair of device id and email, shows the owner's activity indicator, requests through the
 * owner's getServiceAction, releases the indicator, runs the result through kind 1 error-code
 * handling, then passes it to listOfCAList.
 */
package app.billing.flow

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo

class PairRequestHandler(val owner: ChildAccountRemovalViewModel, val disposeBag: CompositeDisposable) : Function1<Pair<String, String>, Unit> {
    override fun invoke(it: Pair<String, String>) {
        val tmpPair: Pair<String, String> = it
        // The pair's first value is taken as deviceId and the second as email, so callers must
        // build it in that order.
        val deviceId: String = tmpPair.component1()
        val email: String = tmpPair.component2()
        Observable.just(1).doOnNext { owner.activityIndicator.acquire() }.flatMap(owner.getServiceAction(deviceId, email)).doOnNext { owner.activityIndicator.release() }.doOnNext(ErrorCodeHandler4(owner, 1)).applySchedulers().subscribeBy(onNext = owner::listOfCAList).addTo(disposeBag)
    }
}
