/*
 * Holds what the PPS payment result screen needs: a router, an API service and a progress overlay,
 * with the service and overlay also exposed under second names. It also holds error and
 * download-status relays and an input holding the back-button stream. Nothing here subscribes,
 * since PopToOwnerAction and the screen use these members directly.
 */
package app.billing.flow

import app.analytics.UiHelpers
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import app.relay.EventRelay

class PpsPaymentResultViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    val output = Output(
        errors = UiHelpers.newStringRelay("create(...)"),
        downloadStatus = UiHelpers.newStringRelay("create(...)"),
    )

    data class Output(
        val errors: EventRelay<Throwable>,
        val downloadStatus: EventRelay<Any>,
    ) {
        val downloading: EventRelay<Boolean> = EventRelay.create()
        val error: EventRelay<Throwable> = EventRelay.create()
        // Returns the errors relay itself, so pushing to either name reaches the same subscribers.
        val errorSource get() = errors
    }
    data class Input(
        var clickBackBtn: Observable<Unit> = Observable.empty(),
    )
    val clpService get() = clpServiceV2
    val progressOverlay get() = activityIndicator
}
