/*
 * Handles the eligibility-check response during account registration. For a 200 response with
 * data, each of login name, mobile and email passes only when its status is true. An entry that is
 * present but has a false or null status pushes a "registered" error tip. When all three pass, the
 * model's e-service emails are rebuilt from the non-empty e-bill inputs and the router moves to
 * the review screen.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.ProfileEligibilityCheckResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel

class EligibilityCheckHandler(private val model: RegisterAccountModel,
                              private val presenter: EBillingEmailPresenter) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Any response that is not this type makes the cast throw.
        val it = response as ProfileEligibilityCheckResponse
        if (it.code == 200) {
            it.data?.run {
                // a missing result fails the check without showing an error
                val loginNameIsTrue = loginName?.takeIf { it.status ?: false }?.let {
                    true
                } ?: run {
                    if (loginName != null) {
                        presenter.outputs.loginNameErrorTip.accept(RegisterAccountCheckResult.LOGIN_NAME_REGISTERED)
                    }
                    false
                }
                val mobileIsTrue = mobile?.takeIf { it.status ?: false }?.let {
                    true
                } ?: run {
                    if (mobile != null) {
                        presenter.outputs.mobileNumberErrorTip.accept(RegisterAccountCheckResult.MOBILE_NUMBER_REGISTERED)
                    }
                    false
                }
                val emailIsTrue = email?.takeIf { it.status ?: false }?.let {
                    true
                } ?: run {
                    if (email != null) {
                        presenter.outputs.emailAddressErrorTip.accept(RegisterAccountCheckResult.EMAIL_REGISTERED)
                    }
                    false
                }

                if (loginNameIsTrue && mobileIsTrue && emailIsTrue) {
                    // The list is reset before appending so repeated successful checks don't
                    // collect duplicates; inputs "a@x", "" and "b@x" give [a@x, b@x].
                    model.eServiceEmail = mutableListOf()
                    presenter.eBillEmailList.filter {
                        it.inputEmail.isNotEmpty()
                    }.forEach {
                        model.eServiceEmail += it.inputEmail
                    }
                    presenter.router.navigateTo(MainRoute.RegisterReview(model))
                }
            }
        }
    }
}
