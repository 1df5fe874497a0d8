/*
 * Holds the service and progress overlay for the login welcome page, along with the relays that
 * the loader and the response handler fill.
 */
package app.login.flow

import com.jakewharton.rxrelay2.BehaviorRelay as ErrorMessageConsumer
import app.dorrinor.ViewModelDispatcher
import api.ApiService as AuthRepository
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse

class LoginPageViewModel(
        val clpServiceV2: AuthRepository,
        val activityIndicator: ProgressOverlay

) : ViewModelDispatcher() {

    data class Output(
        val isLoading: ErrorMessageConsumer<Boolean>,
        val showErrorHandler: ErrorMessageConsumer<String>,
        val pageContent: ErrorMessageConsumer<WelcomeGuideOneContentResponse.Item>) {
        /**
         * loaded and failed are read-only aliases that return the same relays as pageContent and
         * showErrorHandler.
         */
        val loaded: ErrorMessageConsumer<WelcomeGuideOneContentResponse.Item> get() = pageContent
        val failed: ErrorMessageConsumer<String> get() = showErrorHandler
    }

    val loadingIndicator: ProgressOverlay get() = activityIndicator

    /**
     * isLoading starts as false, so subscribers get a value at once. The error and content relays
     * hold nothing until their first accept.
     */
    val state = Output(
        ErrorMessageConsumer.createDefault(false),
        ErrorMessageConsumer.create(),
        ErrorMessageConsumer.create())
}
