/*
 * Routes after a social-login response: the sub-account code leads to the post-login navigation of
 * the ID login view model, 200 does nothing here, and any other code dismisses and reopens social
 * login.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.SocialResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SocialResponseHandler(private val model: BiometricLoginViewModel) : (SocialResponse) -> Unit {
    override fun invoke(response: SocialResponse) {
        val responseCode = response.code
        // The error code is held as a string, so it is converted to Int for comparison; toInt
        // throws if it isn't numeric.
        val hasSubAccount = responseCode == ErrorCode.LoginAccountByIDWithSubAccount.code.toInt()
        val subAccountResponse: SocialResponse? = if (hasSubAccount) response else null
        if (subAccountResponse != null) {
            model.loginByIdViewModel.navigateAfterLogin(response.data)
        } else {
            val code = response.code
            if (code != 200) {
                model.router.navigateToAll(MainRoute.`Dismiss`(), MainRoute.`SocialLogin`(true))
            }
        }
    }
}
