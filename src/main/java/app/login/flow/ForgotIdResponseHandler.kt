/*
 * Routes a forgot-ID response. A 200 response coming from ForgotIdScreen opens the check-email
 * screen; a 200 response from any other screen signals a resend success. Any other code is sent to
 * the error relay as text.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.ForgotIdApiResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ForgotIdResponseHandler(
    val screenName: String,
    val owner: ForgetIdViewModel,
    val email: String
) : (ForgotIdApiResponse) -> Unit {
    override fun invoke(response: ForgotIdApiResponse) {
        if (response.code == 200) {
            // The match ignores case, so "forgotidscreen" navigates too, and the caller's own
            // spelling becomes lastFragmentName.
            val screenNameToUse = screenName.takeIf { it.equals("ForgotIdScreen", ignoreCase = true) }

            if (screenNameToUse != null) {
                owner.router.navigateTo(
                    MainRoute.CheckEmail(
                        username = email,
                        email = response.data?.data,
                        lastFragmentName = screenNameToUse
                    )
                )
            } else {
                owner.output.triggerEvent.accept("resendForgotIdSuccess")
            }
        } else {
            owner.output.showErrorHandler.accept(response.code.toString())
        }
    }
}
