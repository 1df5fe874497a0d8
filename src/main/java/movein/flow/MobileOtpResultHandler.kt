/*
 * Turns the notification from an edit-mobile OTP request into an error code on the view model's
 * errorCode output. A response whose code is not 200 is sent as the code's text, and a thrown
 * error is resolved through getErrorCode with an ErrorCodeHandler.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse
import io.reactivex.Notification

internal class MobileOtpResultHandler(
    s: String,
    private val viewModel: MoveInViewModel
) : (Notification<EditMobileOtpResponse?>) -> Unit {
    override fun invoke(notification: Notification<EditMobileOtpResponse?>) {
        val error = notification.error
        // A 200 response, or a notification with neither a value nor an error, emits nothing.
        when {
            notification.value?.code != 200 && notification.value != null -> {
                viewModel.output.errorCode.accept(
                    notification.value?.code.toString()
                )
            }
            error != null -> {
                error.getErrorCode(ErrorCodeHandler(viewModel))
            }
        }
    }
}
