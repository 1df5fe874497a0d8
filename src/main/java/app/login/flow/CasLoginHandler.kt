package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.CasItem
import app.dorrinor.ActionConsumer as IndicatorConsumer
import app.login.callbacks.ScreenCallbackLambda
import app.rx.elements
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPrimaryEmailReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.rx.RxUtils

class CasLoginHandler(
    val presenter: EmailVerifyViewModel,
    val disposables: CompositeDisposable
) : (Pair<Pair<String, String>, Pair<CasItem, Boolean>>) -> Unit {
    override fun invoke(triple: Pair<Pair<String, String>, Pair<CasItem, Boolean>>) {
        // The first pair holds the email then the typed code; the second holds the item and notify flag.
        val (username, caNumber) = triple.first
        val (casItem, notify) = triple.second
        val a = presenter
        val c = a.activityIndicator
        // The indicator consumer runs before the request and again after it, on success or error,
        // so every path pairs the two calls. The answer, an error too, is handled on the main thread.
        RxUtils.addTo(
            RxUtils.applySchedulers(
                Observable.just(Unit)
                    .doOnNext(IndicatorConsumer(c, 0))
                    .flatMap { RxUtils.applySchedulers(a.clpServiceV2.verifyAndBindPrimaryEmail(VerifyPrimaryEmailReq(casItem.ca, caNumber, "EMAIL", "APP", username))).materialize() }
                    .doOnNext(SwitchingConsumer(ScreenCallbackLambda(a, 12), 2))
                    .doOnNext(IndicatorConsumer(c, 1))
                    .doOnError(IndicatorConsumer(c, 1))
                    .elements()
            ).subscribeBy(onNext = VerifyEmailHandler(a, casItem, notify)),
            disposables
        )
    }
}
