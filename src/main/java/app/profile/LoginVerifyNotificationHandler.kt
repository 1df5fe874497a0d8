package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification

/**
 * Handles login OTP verification notifications.
 *
 * A response other than 200 is reported by its code; a failed call hands its
 * error code to [LoginVerifyErrorCodeHandler].
 */
class LoginVerifyNotificationHandler(
    private val presenter: PostLoginViewModel,
) : (Notification<LoginVerifyResponse>) -> Unit {

    override fun invoke(p1: Notification<LoginVerifyResponse>) {
        // A present value with a code other than 200 is reported and stops here. A 200 falls
        // through to the error check, which does nothing because a value notification has no
        // error.
        if (p1.value != null) {
            val result = p1.value
            if (result == null || result.code != 200) {
                presenter.output.showErrorHandler.accept(p1.value?.code.toString())
                return
            }
        }

        // Only error notifications carry an error; completion notifications do nothing.
        p1.error?.getErrorCode(LoginVerifyErrorCodeHandler(presenter))
    }
}
