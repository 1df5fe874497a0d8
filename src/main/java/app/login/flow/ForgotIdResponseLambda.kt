/*
 * Handles a forgot-ID response. A 200 either navigates to the check-email route or reports a
 * resend success, depending on the screen string, and any other code is sent as text to the error
 * relay.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.ForgotIdApiResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ForgotIdResponseLambda(
    private val screen: String,
    private val viewModel: ForgotPasswordViewModel,
    private val email: String
) : (ForgotIdApiResponse) -> Unit {
    override fun invoke(response: ForgotIdApiResponse) {
        when (response.code) {
            200 -> {
                // The screen is matched as a substring, so any value containing ForgotPwdScreen
                // navigates and every other screen is treated as a resend.
                val source = if (screen.contains("ForgotPwdScreen")) {
                    screen
                } else {
                    null
                }
                when {
                    source != null -> {
                        viewModel.router.navigateTo(
                            MainRoute.CheckEmail(
                                email,
                                response.data?.data,
                                screen
                            )
                        )
                    }
                    else -> {
                        viewModel.output.resendResult.accept("resendForgotPwdSuccess")
                    }
                }
            }
            else -> {
                // Example: code 500 is emitted as "500".
                viewModel.output.errorCode.accept("${response.code}")
            }
        }
    }
}
