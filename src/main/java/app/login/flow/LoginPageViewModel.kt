package app.login.flow

import app.relay.ErrorMessageConsumer
import app.dorrinor.ViewModelDispatcher
import app.services.AuthRepository
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse

/**
 * Holds the welcome-guide page state. Loaders and handlers push into state.
 */
class LoginPageViewModel(
        val clpServiceV2: AuthRepository,
        val activityIndicator: ProgressOverlay

) : ViewModelDispatcher() {

    data class Output(
        val isLoading: ErrorMessageConsumer<Boolean>,
        val showErrorHandler: ErrorMessageConsumer<String>,
        val pageContent: ErrorMessageConsumer<WelcomeGuideOneContentResponse.Item>)

    /**
     * isLoading is created with a default of false. The error and content consumers start with no
     * value.
     */
    val state = Output(
        ErrorMessageConsumer.createDefault(false),
        ErrorMessageConsumer(),
        ErrorMessageConsumer())
}
