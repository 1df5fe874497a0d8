/*
 * Runs the move-in date check for the turn-off screen and reports the result as a status on the
 * router's output.
 */
package app.moveout

import app.net.ActionHandler
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.movein.models.MoveInCheckDateResponse
import app.rx.RxUtils
import app.dorrinor.ActionConsumer as IndicatorConsumer
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class CheckMoveInDateAction(val owner: TurnOffDateRouter, val disposables: CompositeDisposable) : (CheckMoveInDateReq) -> Unit {
    override fun invoke(value: CheckMoveInDateReq) {

        // A single dummy emission starts the chain so the indicator consumers run before and after
        // the request; materialize wraps the response or its error in a Notification, so a failed
        // request reaches the later steps as an item instead of ending the stream.
        val observable = Observable.just("")
                .doOnNext( IndicatorConsumer(owner.activityIndicator, 0))
                .flatMap { owner.clpServiceV2.checkWorkDate(value).materialize() }
                .doOnNext(IndicatorConsumer(owner.activityIndicator, 1))
                .doOnNext(ActionConsumer(ActionHandler(owner, 20), 1))
        // n.value is null for error and completion notifications, so ReportDateResultAction runs
        // only for a successful response; the subscription is added to disposables.
        RxUtils.addTo(RxUtils.applySchedulers(observable)
                .subscribeBy(onNext = { n: Notification<MoveInCheckDateResponse> -> n.value?.let(ReportDateResultAction(owner)) }),
                disposables)


    }
}
