package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckLoginResponse
import io.reactivex.Notification

/** Handles eligibility-login-check responses. If code != 200, shows the code as an error and hides the activity indicator; a failure is mapped to an error code. */
internal class EligibilityCheckResultHandler2(
    private val viewModel: LoginFlowViewModel
) : (Notification<EligibilityCheckLoginResponse>) -> Unit {
    override fun invoke(notification: Notification<EligibilityCheckLoginResponse>) {
        val elements = notification
            .takeIf { it.value != null && it.value?.code != 200 }
        if (elements != null) {
            viewModel.output.showErrorHandler.accept(notification.value?.code.toString())
            viewModel.activityIndicator.hide()
            return
        }
        // Only an error notification carries an error, so completion does nothing. Its error is
        // turned into a code and passed to EligibilityCheckErrorHandler.
        notification.error?.getErrorCode(EligibilityCheckErrorHandler(viewModel))
    }
}
