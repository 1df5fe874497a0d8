package app.profile

import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpVerifyResponse
import io.reactivex.Notification

/**
 * VerifyContactHandler's checks of an entered OTP's materialized result (EditOtpVerifyScreen): a response
 * with a code other than 200 and a failed call both go to the view model's error codes, as EmailOtpVerifyLambda does on
 * the edit-email path. A 200 passes on to the success handler.
 */
open class VerifyResultErrorForwarder(private val viewModel: PostLoginViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val notification = value as? Notification<*> ?: return
        val code = when (val response = notification.value) {
            is LoginVerifyResponse -> response.code
            is EditMobileOtpVerifyResponse -> response.code
            else -> null
        }
        if (code != null && code != 200) {
            viewModel.output.errorCode.accept(code.toString())
            return
        }
        notification.error?.let { getErrorCode(it, ErrorCodeConsumer2(viewModel)) }
    }
}

/** The login flow's email verify (set-up profile / login by email). */
class EmailLoginOtpLambda(viewModel: PostLoginViewModel) : VerifyResultErrorForwarder(viewModel)

/** The login flow's mobile verify. */
class MobileLoginOtpLambda(viewModel: PostLoginViewModel) : VerifyResultErrorForwarder(viewModel)

/** The edit-mobile verify (personal details). */
class ItemHandler(viewModel: PostLoginViewModel) : VerifyResultErrorForwarder(viewModel)
