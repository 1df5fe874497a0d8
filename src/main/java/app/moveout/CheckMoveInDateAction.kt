package app.moveout

import app.net.ActionHandler
import app.requests.CheckMoveInRequest
import app.rx.RxUtils
import app.home.callbacks.MultiActionLambda
import app.dorrinor.IndicatorConsumer
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class CheckMoveInDateAction(val owner: TurnOffDateRouter, val disposables: CompositeDisposable) : (CheckMoveInDateReq) -> Unit {
    override fun invoke(value: CheckMoveInDateReq) {

        // The empty string only starts the chain; the request itself is built from value.
        val observable = Observable.just("")
                .doOnNext( IndicatorConsumer(owner.activityIndicator, 0))
                .flatMap(MultiActionLambda( CheckMoveInRequest(6, owner, value ), 20))
                .doOnNext(IndicatorConsumer(owner.activityIndicator, 1))
                .doOnNext(ActionConsumer(ActionHandler(owner, 20), 1))
        // The subscription joins disposables, so disposing them cancels a check still in flight.
        RxUtils.addTo(RxUtils.applySchedulers(observable)
                .subscribeBy(onNext = ReportDateResultAction(owner)),
                disposables)


    }
}
