package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse

import io.reactivex.Notification

/**
 * Publishes the message of a failed OTP response, or the code of an error.
 */
class MobileOtpResultHandler(
    private val viewModel: LoginOtpCoordinator
) : (Notification<EditMobileOtpResponse>) -> Unit {
    /**
     * A non-200 response publishes its message, or an empty string when there is none.
     */
    override fun invoke(result: Notification<EditMobileOtpResponse>) {
        val value = result.value
        if (value != null && value.code != 200) {
            viewModel.output.errorMessage.accept(value.message ?: "")
            return
        }
        // A successful value has no error, so nothing further is published.
        result.error?.getErrorCode(LoginOtpErrorCodeHandler(viewModel))
    }

}
