package app.billing.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.BehaviorSubject
import app.relay.ErrorRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class BackButtonPresenter(userInfoService: UserInfoService2, val clpService: ApiService, val router: MainRouter, activityIndicator: ProgressOverlay) :ViewModelDispatcher() {

    /**
     * clickBackBtn defaults to an empty stream, so nothing fires until it is assigned.
     */
    data class Input(var clickBackBtn: Observable<Unit> = Observable.empty())

    data class Output(val errors: ErrorRelay, val languageDataSource: BehaviorSubject, val triggerEvent: BehaviorSubject, val showErrorHandler: BehaviorSubject)

    private val _tsCondOutErrors = UiHelpers.newUnitRelay()
    private val _tsCondOutLanguage = UiHelpers.newStringRelay()
    private val _tsCondOutTriggerEvent = UiHelpers.newStringRelay()
    private val _tsCondOutShowErrorHandler = UiHelpers.newStringRelay()

    /**
     * Order must match the Output constructor; the last three relays share one type, so a swap
     * would still compile.
     */
    val bindings = Output(_tsCondOutErrors, _tsCondOutLanguage, _tsCondOutTriggerEvent, _tsCondOutShowErrorHandler)
}
