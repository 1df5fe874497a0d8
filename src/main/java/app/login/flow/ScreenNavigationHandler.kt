package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.text.StringsKt

/**
 * Bound function reference taking a (screen name, value) pair. The receiver must be a
 * SetupProfileViewModel, or the cast below throws.
 */
class ScreenNavigationHandler(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Pair<String, String>) -> Unit {
    override fun invoke(vals: Pair<String, String>) {
        val viewModel = this.receiver as SetupProfileViewModel
        val equal = StringsKt.e(vals.first, "LoginAndRegisterLandingScreen")
        val router = viewModel.router
        // These screens share one exit and never write IS_DISPLAY_PREFILLING_DATA, unlike the
        // residential login and fallback branches.
        if (equal ||
                StringsKt.e(vals.first, "CompleteProfileScreen") ||
                StringsKt.e(vals.first, "EditPrimaryEmailScreen") ||
                StringsKt.e(vals.first, "RegisterReviewScreen") ||
                StringsKt.e(vals.first, "TurnOffDateScreen") ||
                StringsKt.e(vals.first, "UpdateProfileScreen") ||
                StringsKt.e(vals.first, "MoveInVerifyIdScreen") ||
                StringsKt.e(vals.first, "MyServiceVerifyIdScreen") ||
                StringsKt.e(vals.first, "AlraVoVerifyIdScreen") ||
                StringsKt.e(vals.first, "AlraVoAlreadyVerifyIdScreen") ||
                StringsKt.e(vals.first, "MoveInAlreadyVerifyIdScreen")) {
            kotlin.collections.a_2.p(router)
        } else if (StringsKt.e(vals.first, "LoginByResidentialScreen")) {
            (viewModel.keychainModule as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            router.navigateTo(MainRoute.`Pop`())
        } else if (StringsKt.e(vals.first, "LoginInsteadScreen")) {
            // Pops back to the LoginById route instead of a single pop.
            router.navigateTo(MainRoute.PopTo(MainRoute.LoginById(false, true)))
        } else {
            (viewModel.keychainModule as KeychainModuleUtils).putPreference(true, "IS_DISPLAY_PREFILLING_DATA")
            // Any unlisted screen name, including an empty one, lands here. It sets the prefill
            // flag and pops to SetUpProfile with the pair's second value.
            router.navigateTo(MainRoute.PopTo(MainRoute.SetUpProfile(vals.second)))
        }
    }
}
