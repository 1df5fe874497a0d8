/*
 * Builds the verify-and-update call for an email address or a phone number from the value, code
 * and confirm flag given at construction.
 */
package app.profile

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyEmailAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPhoneAndUpdateProfileReq

class VerifyUpdateLambda(
    private val viewModel: PostLoginViewModel,
    private val value: String,
    private val code: String,
    private val confirm: Boolean,
    private val kind: Int
) : Function1<Any, Any> {

    // kind 0 verifies an email address, any other kind a phone number
    override fun invoke(unit: Any): Any = when (kind) {
        // Both branches end in materialize, so the result arrives as Notification values.
        // EmailOtpVerifyLambda and EmailOtpSuccessLambda read this form, and a failure reaches
        // them as an error notification instead of ending the stream.
        0 -> RxUtils.toSafe(
            viewModel.clpService.verifyEmailAndUpdateProfile(
                VerifyEmailAndUpdateProfileReq(
                    value,
                    code,
                    "email",
                    confirm
                )
            )
        ).materialize()
        else -> RxUtils.toSafe(
            viewModel.clpService.verifyPhoneAndUpdateProfile(
                VerifyPhoneAndUpdateProfileReq(
                    value,
                    code,
                    "phone",
                    confirm
                )
            )
        ).materialize()
    }
}
