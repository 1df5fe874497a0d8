/*
 * Reports the result of an edit-mobile OTP verification notification. A response with a non-200
 * code publishes that code. An error notification is resolved through getErrorCode into the same
 * error-code output, and a 200 response produces nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpVerifyResponse
import io.reactivex.Notification

internal class OtpVerifyResultHandler(
    private val presenter: PostLoginViewModel,
) : Function1<Any, Unit> {
    public override fun invoke(p1: Any) {
        val notification: Notification<EditMobileOtpVerifyResponse> = p1 as Notification<EditMobileOtpVerifyResponse>
        if (notification.value != null && (notification.value as EditMobileOtpVerifyResponse).code != 200) {
            presenter.output.errorCode.accept(
                (notification.value as EditMobileOtpVerifyResponse).code.toString()
            )
            return
        }
        // A 200 response also reaches this check, but its error is null, so only error
        // notifications pass.
        if (!(notification.error == null)) {
            getErrorCode(notification.error!!, ErrorCodeHandler(presenter))
        }
    }
}
