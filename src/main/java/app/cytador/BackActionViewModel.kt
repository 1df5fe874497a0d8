/*
 * Turns back-button clicks into router pops: Dispatcher subscribes a PopBackHandler to the input
 * stream, ties the subscription to the caller's disposable and returns the shared output.
 */
package app.cytador

import app.navigation.MainRouter as Router
import app.relay.ValueRelay
import io.reactivex.rxkotlin.addTo
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BackActionViewModel(val router: Router) :
    ViewModelDispatcher() {

    val output = Output(ValueRelay.create())

    data class Input(
        var backAction: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: ValueRelay<String>
    )

    /**
     * Calling this again adds a second subscription, so one click would then pop twice.
     */
    fun Dispatcher(input: Input, disposable: CompositeDisposable): Output {
        val popBackHandler = PopBackHandler(viewModel = this)

        input.backAction
            .subscribeBy(onNext = popBackHandler)
            .addTo(disposable)

        return output
    }
}
