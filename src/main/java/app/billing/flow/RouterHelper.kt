package app.billing.flow

import app.api.ClpApiService
import app.api.UserInfoService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.rxrelays.ActionRelay
import app.rxrelays.EventRelay
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

/**
 * Every stream in Input defaults to Observable.empty(), so a clickBackBtn that is never set
 * completes at once without emitting.
 */
class RouterHelper(userInfoService: UserInfoService, val clpServiceV2: ClpApiService, val router: MainRouter,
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
