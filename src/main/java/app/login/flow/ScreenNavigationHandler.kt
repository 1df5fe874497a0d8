/*
 * Chooses where to go back to from profile setup, given the previous screen's name and a value.
 * The receiver must be a SetupProfileViewModel, or the cast throws. Listed screens simply pop.
 * LoginByResidentialScreen sets the prefill flag and pops through a route. LoginInsteadScreen pops
 * to LoginById. Any other name sets the flag and pops to SetUpProfile with the pair's second
 * value.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.FunctionReferenceImpl

class ScreenNavigationHandler(arity: Int, val receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : (Pair<String, String>) -> Unit {
    override fun invoke(vals: Pair<String, String>) {
        val viewModel = this.receiver as SetupProfileViewModel
        val equal = vals.first == "LoginAndRegisterLandingScreen"
        val router = viewModel.router
        if (equal ||
                vals.first == "CompleteProfileScreen" ||
                vals.first == "EditPrimaryEmailScreen" ||
                vals.first == "RegisterReviewScreen" ||
                vals.first == "TurnOffDateScreen" ||
                vals.first == "UpdateProfileScreen" ||
                vals.first == "MoveInVerifyIdScreen" ||
                vals.first == "MyServiceVerifyIdScreen" ||
                vals.first == "AlraVoVerifyIdScreen" ||
                vals.first == "AlraVoAlreadyVerifyIdScreen" ||
                vals.first == "MoveInAlreadyVerifyIdScreen") {
            router.pop()
        } else if (vals.first == "LoginByResidentialScreen") {
            (viewModel.keychainModule as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            router.navigateTo(MainRoute.`Pop`())
        } else if (vals.first == "LoginInsteadScreen") {
            router.navigateTo(MainRoute.PopTo(MainRoute.LoginById(false, true)))
        } else {
            (viewModel.keychainModule as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            router.navigateTo(MainRoute.PopTo(MainRoute.SetUpProfile(vals.second)))
        }
    }
}
