/*
 * Handles each materialized result of the eligibility-check-and-login call. It releases the
 * activity indicator for every notification, including completion. Then a failing value code
 * either routes back to login or is published as error text, and a thrown error goes to
 * getErrorCode with an ErrorCodeHandler. A 200 value falls through here and is left to
 * OnEligibleSuccess.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import app.login.ui.LoginNavigator
import io.reactivex.Notification

class EligibilityResponseHandler(

    private val viewModel: ExpressLoginController

) : (Notification<EligibilityCheckAndLoginResponse>) -> Unit {

    override fun invoke(notf: Notification<EligibilityCheckAndLoginResponse>) {

        viewModel.activityIndicator.release()

        when {

            // A value with code 200, or a completion that carries neither value nor error, matches
            // no branch.
            notf.value != null && notf.value?.code != 200 -> {

                val sysErr = ErrorCode.LoginAccountByIDWithSubAccount.code.toInt()

                // The LoginAccountByIDWithSubAccount code sends the user to login with the
                // returned phone, email and username. Any of these that is missing becomes empty
                // text.
                if (notf.value?.code == sysErr) {
                    LoginNavigator.routeToLogin(
                        notf.value?.data?.phone ?: "",
                        notf.value?.data?.email ?: "",
                        notf.value?.data?.username ?: "",
                        viewModel.router
                    )
                } else {
                    viewModel.output.errorCode.accept(
                        notf.value?.code?.toString() ?: ""
                    )
                }
            }

            notf.error != null -> {
                notf.error!!.getErrorCode(
                    ErrorCodeHandler(
                        viewModel
                    )
                )
            }
        }
    }
}
