/*
 * Submits a registration model with the progress indicator around the call, and hands the result
 * to RegisterResponseHandler.
 */
package app.profile

import app.dorrinor.ActionConsumer
import app.profile.callbacks.ScreenActionLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterAccountLambda(
    private val viewModel: RegisterAccountViewModel2,
    private val disposable: CompositeDisposable
) : Function1<RegisterAccountModel, Unit> {

    override fun invoke(model: RegisterAccountModel) {
        val indicator = viewModel.activityIndicator

        RxUtils.addTo(
            Observable.just(model)
                .doOnNext(ActionConsumer(indicator, 0))
                .flatMap(FlatMapFunction(ScreenActionLambda(viewModel, 14), 20))
                .doOnNext(ActionConsumer(indicator, 1))
                .doOnError(ActionConsumer(indicator, 1))
                .onErrorReturn(FlatMapFunction(ResponseErrorMapper.registerProfileError, 21))
                .subscribeBy(onNext = RegisterResponseHandler(viewModel, model)),
            disposable
        )
    }
}
