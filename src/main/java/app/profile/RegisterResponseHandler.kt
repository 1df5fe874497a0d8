/*
 * Handles a profile registration response. On code 200 with a posted payload, it reports "200" and
 * routes to email OTP verification, carrying along the submitted account. Any other code reports
 * the service error code instead.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel

internal class RegisterResponseHandler(
    private val flow: RegisterAccountViewModel2,
    private val account: RegisterAccountModel
) : (ProfileRegisterResponse) -> Unit {

    override fun invoke(p1: ProfileRegisterResponse) {
        val out = flow.output
        if (p1.code == 200) {
            // A successful response that was not posted is silently ignored
            if (p1.data?.isPosted == true) {
                // The "200" code is pushed before navigation, so listeners see success first.
                out.errorCode.accept("200")
                // Only the email is copied into the profile.
                val profile = ProfileModel(
                    email = account.email
                )
                flow.router.navigate(
                    MainRoute.OtpRegisterVerify(
                        profileType = "PROFILE_EMAIL",
                        profileModel = profile,
                        lastFragmentName = "RegisterReviewScreen",
                        registerAccountModel = account
                    )
                )
            }
        } else {
            // Any non-200 code, including other 2xx values, reports a service error.
            out.errorCode.accept(ErrorCode.ServiceError.code)
        }
    }
}
