/*
 * Fetches passwordless labels for a language and publishes them on a behavior relay, keeping the
 * progress overlay held while the request runs. loadLabels acquires the overlay, materializes the
 * request so failures arrive as notifications, and lets LabelsErrorHandler publish an empty model
 * on error. It then passes the stream through elements and gives what remains to
 * PasswordlessLabelsHandler.
 */
package app.login.flow

import app.api.AemContentApi
import app.navigation.MainRouter
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.elements as unwrapValues
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxrelay2.BehaviorRelay

class LabelsLoader(
    router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val aemService: AemContentApi
) : ViewModelDispatcher() {

    val output: Output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
    )

    data class Output(
        val labelsModel: BehaviorRelay<LabelsModel>,
        val errors: BehaviorRelay<Throwable?>,
    )

    fun loadLabels(language: String, disposeBag: CompositeDisposable) {
        activityIndicator.acquire()

        aemService.getPasswordlessLabels(language)
            .applySchedulers()
            .materialize()
            .doFinally { activityIndicator.release() }
            .doOnNext(LabelsErrorHandler(this))
            .unwrapValues()
            .subscribeBy(
                onNext = PasswordlessLabelsHandler(this)
            )
            .disposedBy(disposeBag)
    }
}
