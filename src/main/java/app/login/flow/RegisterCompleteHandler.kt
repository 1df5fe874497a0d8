/*
 * For a registration response with code 200, navigates to the register-success route with the
 * account's ca and the response's ciamId. Any other code causes no navigation.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.ProfileCompleteRegisterResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel

class RegisterCompleteHandler(
    private val owner: ResendOtpViewModel,
    private val registerAccount: RegisterAccountModel
) : (ProfileCompleteRegisterResponse) -> Unit {
    override fun invoke(response: ProfileCompleteRegisterResponse) {
        if (response.code == 200) {
            // A missing data or ciamId falls back to an empty string, so navigation still happens.
            val ciamId = response.data?.ciamId ?: ""
            owner.router.navigateTo(
                MainRoute.RegisterSuccess(registerAccount.ca, ciamId)
            )
        }
    }
}
