/*
 * Presenter for a back button and a language screen. It holds the router that PopNavigationAction
 * uses to pop the current route, declares two click input shapes, and exposes four private relays
 * as output bindings, with alias names for readers.
 */
package app.billing.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import com.jakewharton.rxrelay2.PublishRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

/**
 * userInfoService and activityIndicator are plain constructor parameters and are not kept as
 * properties.
 */
class BackButtonPresenter(userInfoService: UserInfoService2, val clpService: ApiService, val router: MainRouter, activityIndicator: ProgressOverlay) :ViewModelDispatcher() {

    data class Input(var clickBackBtn: Observable<Unit> = Observable.empty())

    data class ClickBackInput(var clickBack: Observable<Unit> = Observable.empty())

    data class Output(val errors: PublishRelay<Any>, val languageDataSource: PublishRelay<Any>, val triggerEvent: PublishRelay<Any>, val showErrorHandler: PublishRelay<Any>) {
        // Names the language screen reads the streams by.
        val clicks get() = triggerEvent
        val items get() = languageDataSource
    }

    private val _tsCondOutErrors = UiHelpers.newUnitRelay<Any>("create(...)")
    private val _tsCondOutLanguage = UiHelpers.newStringRelay<Any>("create(...)")
    private val _tsCondOutTriggerEvent = UiHelpers.newStringRelay<Any>("create(...)")
    private val _tsCondOutShowErrorHandler = UiHelpers.newStringRelay<Any>("create(...)")

    val bindings = Output(_tsCondOutErrors, _tsCondOutLanguage, _tsCondOutTriggerEvent, _tsCondOutShowErrorHandler)
    /**
     * Returns the same Output object as bindings, not a copy.
     */
    val events get() = bindings
}
