/*
 * Holds the terms-and-conditions output streams: isLoading starts false, tncContent starts empty,
 * and errors starts with nothing. Nothing shown here feeds them or uses the service or overlay.
 */
package app.profile

import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TncViewModel(
        private val clpServiceV2: ApiService,
        val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class Output(val isLoading: BehaviorSubject<Boolean>,
                      val errors: PublishSubject<Any>,
                      val tncContent: BehaviorSubject<String>)

    val output: Output = run {

        // Output
        val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
        /**
         * As a PublishSubject, errors reaches only subscribers present at the time of emission; a
         * late subscriber misses earlier errors.
         */
        val error = PublishSubject.create<Any>()
        val tncContent = BehaviorSubject.createDefault("")

        Output(isLoading, error, tncContent)
    }

}
