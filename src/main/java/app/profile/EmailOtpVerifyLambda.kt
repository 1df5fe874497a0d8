/*
 * Publishes error codes from an email OTP verify result; a successful 200 response is left to
 * EmailOtpSuccessLambda.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse
import io.reactivex.Notification

class EmailOtpVerifyLambda(
    private val viewModel: PostLoginViewModel
) : Function1<Notification<EditEmailOtpVerifyResponse>, Unit> {

    override fun invoke(result: Notification<EditEmailOtpVerifyResponse>) {
        val response = result.value
        // A non-200 response publishes its code as text (401 becomes "401") and skips the error
        // branch.
        if (response != null && response.code != 200) {
            viewModel.output.errorCode.accept(response.code.toString())
            return
        }
        // The error is set only on an error notification; completion has neither value nor error,
        // so nothing is emitted.
        val error = result.error
        if (error != null) {
            getErrorCode(error, ErrorCodeConsumer2(viewModel))
        }
    }
}
