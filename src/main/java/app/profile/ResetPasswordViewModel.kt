/*
 * Holds the reset-password screen's input and output relays. Input carries the reset action as a
 * triple of two strings and a flag, and it is empty by default. Output has one BehaviorRelay for
 * success and one for error codes, and its alias getters return those same relays.
 */
package app.profile

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class ResetPasswordViewModel(
        val clpServiceV2: ApiService,
        router: MainRouter,
        val activityIndicator: ProgressOverlay,
        userInfoServiceV2: UserInfoService2,
        tokenService: TokenService) : ViewModelDispatcher() {

    data class Input(var resetPwdAction: Observable<Triple<String, String, Boolean>> = Observable.empty())

    data class Output(val triggerEvent: BehaviorRelay<Any?>, val showErrorHandler: BehaviorRelay<Any?>) {
        // triggerEvent carries the success mark, showErrorHandler the error codes (the names the handlers and screen use).
        val successSubject: BehaviorRelay<Any?> get() = triggerEvent
        val resetSuccess: BehaviorRelay<Any?> get() = triggerEvent
        val codeSubject: BehaviorRelay<Any?> get() = showErrorHandler
        val codeConsumer: BehaviorRelay<Any?> get() = showErrorHandler
        val resetError: BehaviorRelay<Any?> get() = showErrorHandler
    }

    /**
     * Both relays start empty, so a new subscriber gets nothing until the first success or error
     * is accepted. After that, each new subscriber gets the latest value.
     */
    val output = Output(
            BehaviorRelay.create(),
            BehaviorRelay.create())
}
