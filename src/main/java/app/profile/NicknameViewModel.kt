package app.profile

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NicknameViewModel(router: MainRouter,
                        private val activityIndicator: ProgressOverlay,
                        private val clpServiceV2: ApiService
) : ViewModelDispatcher() {

    /**
     * The default source completes at once without items, so nothing is emitted until replaced.
     */
    data class Input(var updatedNicknameAction: Observable<String> = Observable.empty())

    data class Output(val showErrorHandler: BehaviorSubject<Boolean>,
                      val triggerEvent: BehaviorSubject<Boolean>)

    val output: Output = run {

        // Output
        val showError: BehaviorSubject<Boolean> = BehaviorSubject.create()
        val triggerEvent: BehaviorSubject<Boolean> = BehaviorSubject.create()

        Output(showError, triggerEvent )
    }

}
