/*
 * Updates the user's display name. bind takes a stream of names, shows the progress overlay, calls
 * the service once per name and reports the outcome on the Output relays. The two BehaviorSubjects
 * in Output are created when the view model is built and are not fed by bind. The subscription
 * bind creates lives in the caller's CompositeDisposable, so disposing it stops the handling.
 */
package app.profile

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdatedDisplayNameReq
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class NicknameViewModel(router: MainRouter,
                        private val activityIndicator: ProgressOverlay,
                        private val clpServiceV2: ApiService
) : ViewModelDispatcher() {
    /** The service as DisplayNameUpdateAction names it. */
    val clpService get() = clpServiceV2


    /**
     * The default is an empty stream, so binding a default input completes at once and sends no
     * request.
     */
    data class NicknameInput(var updatedNicknameAction: Observable<String> = Observable.empty())

    data class Output(val showErrorHandler: BehaviorSubject<Boolean>,
                      val triggerEvent: BehaviorSubject<Boolean>,
                      val updateSuccess: PublishRelay<Unit> = PublishRelay.create(),
                      val errorCode: PublishRelay<String> = PublishRelay.create())

    /**
     * Both subjects start with no value, so a new subscriber receives nothing until one is
     * emitted; updateSuccess and errorCode take their default fresh relays.
     */
    val output: Output = run {

        // Output
        val showError: BehaviorSubject<Boolean> = BehaviorSubject.create()
        val triggerEvent: BehaviorSubject<Boolean> = BehaviorSubject.create()

        Output(showError, triggerEvent )
    }

    // Sends each new name; a 200 answer reports updateSuccess, any other answer or a failed call its code on errorCode.
    fun bind(input: NicknameInput, disposeBag: CompositeDisposable) {
        // flatMap lets requests overlap, so a name sent before the previous answer arrives gets
        // its own request, and answers may come back in either order. Each request hides the
        // overlay when it completes, fails or is disposed. A failure posts its message, or an
        // empty string if there is none, on errorCode and is then swallowed, so the outer stream
        // keeps accepting names.
        input.updatedNicknameAction
            .doOnNext { activityIndicator.show() }
            .flatMap { name ->
                clpServiceV2.updateDisplayName(UpdatedDisplayNameReq(name))
                    .doFinally { activityIndicator.hide() }
                    .doOnError { output.errorCode.accept(it.message ?: "") }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe { response ->
                if (response.code == 200) output.updateSuccess.accept(Unit)
                else output.errorCode.accept(response.code.toString())
            }
            .addTo(disposeBag)
    }
}
