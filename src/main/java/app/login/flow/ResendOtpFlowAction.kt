package app.login.flow

import app.home.callbacks.MultiActionLambda
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo as addDisposable
import app.rx.mainThread
import app.dorrinor.ActionConsumer

class ResendOtpFlowAction(
    private val viewModel: ResendOtpViewModel,
    private val disposeBag: CompositeDisposable
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val (contact, contactType) = p1 as Pair<String, String>
        val v = viewModel
        // Only the contact enters the stream; its type goes to the request step. The indicator
        // consumer gets 0 before the request and 1 after.
        Observable.just(contact)
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
            .flatMap(MultiActionLambda(19, contactType, v))
            .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
            .doOnNext(ErrorConsumer(ErrorDispatchHandler(v, 1), 8))
            .mainThread()
            .subscribeBy(
                onNext = ObservableMapper(v)
            ).addDisposable(disposeBag)
        return Unit
    }
}
