/*
 * Runs the account deletion call when invoked, with the progress indicator wrapped around it, and
 * passes each response to DeleteAccountSuccessLambda.
 */
package app.profile

import app.profile.callbacks.ScreenActionLambda
import app.dorrinor.ActionConsumer
import app.rx.RxUtils
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.profile.models.DeleteAccountResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class DeleteAccountLambda(
    private val viewModel: DeleteAccountViewModel,
    private val disposable: CompositeDisposable
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val indicator = viewModel.activityIndicator

        // ActionConsumer with 0 runs before the call; the one with 1 runs after a response and
        // also on error. Without it the indicator could stay up after a failure.
        val subscription = Observable.just(Unit)
            .doOnNext(ActionConsumer(indicator, 0))
            .flatMap { ScreenActionLambda(viewModel, 7)(it) as Observable<DeleteAccountResponse> }
            .doOnNext(ActionConsumer(indicator, 1))
            .doOnError(ActionConsumer(indicator, 1))
            .subscribeBy(onNext = DeleteAccountSuccessLambda(viewModel), onError = { })
        // The subscription is added to the caller's CompositeDisposable, so disposing that
        // container cancels a deletion still in flight.
        RxUtils.addTo(subscription, disposable)
    }
}
