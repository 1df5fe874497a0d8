/*
 * Runs one terms lookup for a type string. A single trigger shows the spinner through
 * ErrorRouterLambda op 0 and is flat-mapped through MappingFunction with TncLookupLambda. The
 * result then passes ops 1 and 2 before TermsContentMapper receives it. The subscription joins the
 * given CompositeDisposable and is disposed with it.
 */
package app.billing.flow

import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class SearchSubmitLambda(
    private val owner: TncModel,
    private val subscriptions: CompositeDisposable
) : (String) -> Unit {
    override fun invoke(ca: String) {
        // Each call adds a new subscription, and earlier lookups keep running.
        RxUtils.addTo(
            Observable.just(1) // trigger
                .doOnNext(
                    LambdaConsumer2(
                        ErrorRouterLambda(
                            owner,
                            0
                        ),
                        10
                    )
                ) // start spinner
                .flatMap(MappingFunction(TncLookupLambda(ca, owner), 0))
                .doOnNext(
                    LambdaConsumer2(
                        ErrorRouterLambda(
                            owner,
                            1
                        ),
                        11
                    )
                ) // hide spinner
                .doOnNext(LambdaConsumer2(ErrorRouterLambda(owner, 2), 12))
                .subscribeBy(onNext = TermsContentMapper(ca, owner)),
            subscriptions
        )
    }
}
