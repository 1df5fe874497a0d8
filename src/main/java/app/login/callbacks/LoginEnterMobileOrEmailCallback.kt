package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen

/**
 * The error codes of the update-login-method screen: kind 0 from the send-OTP coordinator, kind 1
 * from the eligibility check. Either is shown under the matching field; empty codes are skipped.
 */
class LoginEnterMobileOrEmailCallback(
    private val screen: LoginEnterMobileOrEmailScreen,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val code = value?.toString().orEmpty()
        if (code.isNotEmpty()) {
            screen.screenErrorHandler(code)
        }
    }
}
