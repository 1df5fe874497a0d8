/*
 * Routes failed change-password results to the reset-password view model: non-200 codes go out as
 * text, and errors go through an OTP code handler.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.ChangePwdResponse
import io.reactivex.Notification

class ChangePasswordResultHandler(private val presenter: ResetPasswordViewModel) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        // A 200 response matches neither branch, so nothing is emitted; code 401 would emit the
        // string "401", and a value with a null code emits "null".
        if (notification.value != null && (notification.value as ChangePwdResponse?)?.code != 200) {
            presenter.output.codeSubject.accept((notification.value as ChangePwdResponse?)?.code.toString())
        } else if (notification.error != null) {
            notification.error?.getErrorCode(OtpCodeHandler(presenter))
        }
    }
}
