/*
 * Handles the materialized OTP verify result. A non-200 value releases the indicator and publishes
 * the code as text. A thrown error goes through getErrorCode to HideLoadingAndReportError.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification

class LoginVerifyResponseHandler(

    private val viewModel: ExpressLoginController

) : (Notification<LoginVerifyResponse>) -> Unit {

    override fun invoke(notf: Notification<LoginVerifyResponse>) {

        when {

            notf.value != null && notf.value?.code != 200 -> {
                viewModel.activityIndicator.release()
                viewModel.output.errorCode.accept(notf.value?.code.toString())
            }

            else -> {
                // A 200 value or a completion has no error, so it leaves the indicator held here.
                notf.error?.let {
                    it.getErrorCode(
                        HideLoadingAndReportError(
                            viewModel
                        )
                    )
                }
            }
        }
    }
}
