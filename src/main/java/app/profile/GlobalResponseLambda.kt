/*
 * Turns a materialized response notification into error codes for the login OTP owner: a response
 * whose code is missing or not 200 publishes that code as text, and an error notification has its
 * code extracted through getErrorCode and ErrorCodeLambda.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.GlobalResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

import io.reactivex.Notification

internal class GlobalResponseLambda(
    private val owner: LoginOtpCoordinator
) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        if (notification.value != null) {
            val response = notification.value as GlobalResponse?
            val code = response?.code
            // Code 500 publishes "500" and a null code publishes "null"; a 200 response falls
            // through and publishes nothing.
            if (response == null || code == null || code != 200) {
                owner.output.errorCode.accept(
                    (notification.value as GlobalResponse?)?.code.toString()
                )
                return
            }
        }
        // Reached for 200 responses, completion and errors; only errors carry a throwable.
        val error = notification.error
        if (error != null) {
            error.getErrorCode(ErrorCodeLambda(owner))
        }
    }
}
