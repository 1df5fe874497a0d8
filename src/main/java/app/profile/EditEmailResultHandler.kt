/*
 * Reports a failed edit-email OTP result. A response with a code other than 200 shows its message,
 * or an empty string when it has none. An error notification has its code shown through
 * EditEmailErrorCodeHandler.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse
import io.reactivex.Notification

class EditEmailResultHandler(
    private val owner: LoginOtpCoordinator
) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        if (notification.value != null &&
            ((notification.value as EditEmailOtpResponse?)?.code == 200).not()
        ) {
            owner.output.showErrorHandler.accept(
                (notification.value as EditEmailOtpResponse?)?.message.orEmpty()
            )
            // Returning here stops a non-200 response from also being handled as an error. A 200
            // response falls through and, having no error, does nothing.
            return
        }
        notification.error?.let {
            it.getErrorCode(EditEmailErrorCodeHandler(owner))
        }
    }
}
