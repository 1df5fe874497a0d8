/*
 * Holds the API service and router for screen actions such as the paperless back action. Its Input
 * type carries a back-click stream, and its Output type groups one error event relay with two
 * action relays.
 */
package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.relay.ActionRelay
import app.relay.EventRelay
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

/**
 * Only clpServiceV2 and router are declared as properties, so other classes can reach them through
 * an instance.
 */
class RouterHelper(userInfoService: UserInfoService2, val clpServiceV2: ApiService, val router: MainRouter,
                   activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    init {
        val output = Output(
            EventRelay.create(),
            ActionRelay.create(),
            ActionRelay.create())
    }

    data class Input(
        var clickBackBtn: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val errors: EventRelay<Any>,
        val triggerEvent: ActionRelay<Any>,
        val showErrorHandler: ActionRelay<Any>
    )
}
