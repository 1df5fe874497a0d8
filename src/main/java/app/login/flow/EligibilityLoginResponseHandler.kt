/*
 * Decides whether a profile may be submitted after an eligibility-login check. On code 200 it
 * hides the indicator, then either rejects with an "exists" error or calls submitProfile with the
 * shared disposables.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckLoginResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import io.reactivex.disposables.CompositeDisposable

/** Handles the eligibility-login-check result before a profile is submitted. */
internal class EligibilityLoginResponseHandler(
    private val loginModel: LoginFlowViewModel,
    private val profileModel: ProfileModel,
    private val disposables: CompositeDisposable
) : (EligibilityCheckLoginResponse) -> Unit {
    override fun invoke(response: EligibilityCheckLoginResponse) {
        // Code 200 is acted on. Other codes hide the indicator and are reported as the error code.
        if (response.code == 200) {
            loginModel.activityIndicator.hide()
            if (profileModel.type == "PROFILE_MOBILE") {
                // isEmpty is true when the response has a non-empty email, so a mobile profile
                // whose user already has an email gets MobileExistsOptional. A null data or null
                // email leads to submission.
                val isEmpty = response.data
                    ?.email
                    ?.isNotEmpty() ?: false
                if (isEmpty) {
                    loginModel.output.showErrorHandler.accept(ErrorCode.MobileExistsOptional.code)
                } else {
                    loginModel.submitProfile(profileModel, disposables)
                }
            } else {
                // Mirrors the mobile branch using phone: any other type whose response has a
                // non-empty phone gets EmailExistsOptional.
                val isEmpty = response.data
                    ?.phone
                    ?.isNotEmpty() ?: false
                if (isEmpty) {
                    loginModel.output.showErrorHandler.accept(ErrorCode.EmailExistsOptional.code)
                } else {
                    loginModel.submitProfile(profileModel, disposables)
                }
            }
        } else {
            loginModel.activityIndicator.hide()
            loginModel.output.showErrorHandler.accept(response.code.toString())
        }
    }
}
