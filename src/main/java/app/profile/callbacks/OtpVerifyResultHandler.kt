/*
 * Acts on a String result after OTP verification. Only the value "popToPersonal" does anything,
 * and which branch runs depends on the screen the user came from.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen

class OtpVerifyResultHandler(private val screen: EditOtpVerifyScreen) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as String
        if (result == "popToPersonal") {
            // When the flow came from profile setup, a non-empty original fragment name pops back
            // to third-party authentication. Otherwise the profile is submitted.
            if (screen.lastFragmentName == "SetUpProfileScreen") {
                if (screen.originalFragmentName.isNotEmpty()) {
                    screen.router.navigate(MainRoute.PopTo(MainRoute.ThirdPartyAuthentication()))
                } else {
                    // The mobile and email checks are separate, but one type can match only one of
                    // them, so at most one submit runs. Any other type, or null, submits nothing.
                    if (screen.profileModel.type != null && screen.profileModel.type == "PROFILE_MOBILE") {
                        screen.service.submitProfile(screen.profileModel, screen.disposeBag)
                    }
                    if (screen.profileModel.type != null && screen.profileModel.type == "PROFILE_EMAIL") {
                        screen.service.submitProfile(screen.profileModel, screen.disposeBag)
                    }
                }
            } else {
                // The repository is flagged for refresh before popping back, so the personal info
                // screen reloads its data.
                screen.repo.needsRefresh = true
                screen.router.navigate(MainRoute.PopTo(MainRoute.PersonalInfo()))
            }
            return
        }
    }
}
