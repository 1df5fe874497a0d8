package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.CasItem
import indicator.IndicatorConsumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import lambdas.FunctionAdapter
import lambdas.ViewModelLambda
import requests.RequestLambda
import app.rx.RxUtils

class CasLoginHandler(
    val presenter: EmailVerifyViewModel,
    val disposables: CompositeDisposable
) : (Pair<Pair<String, String>, Pair<CasItem, Boolean>>) -> Unit {
    override fun invoke(triple: Pair<Pair<String, String>, Pair<CasItem, Boolean>>) {
        // The first pair holds username then CA number; the second holds the item and notify flag.
        val (username, caNumber) = triple.first
        val (casItem, notify) = triple.second
        val a = presenter
        val c = a.activityIndicator
        // The indicator consumer runs before the request and again after it, on success or error,
        // so every path pairs the two calls.
        RxUtils.addTo(
            RxUtils.applySchedulers(
                Observable.just(Unit)
                    .doOnNext(IndicatorConsumer(c, 0))
                    .flatMap(FunctionAdapter(RequestLambda(casItem, caNumber, username, a, 5), 22))
                    .doOnNext(ConsumerAdapter(ViewModelLambda(a, 12), 2))
                    .doOnNext(IndicatorConsumer(c, 1))
                    .doOnError(IndicatorConsumer(c, 1))
            ).subscribeBy(onNext = VerifyEmailHandler(a, casItem, notify)),
            disposables
        )
    }
}
