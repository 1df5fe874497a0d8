/*
 * Routes away from the OTP verify screen based on where the user came from; input must be Unit.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OtpVerifyNavigation(
    val screen: OtpVerifyScreen
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val unit = input as Unit
        // The residential login source pops to root, and complete-profile goes to CombineAccount.
        // Any other source goes to the welcome route with the profile type.
        if (screen.lastFragmentName == "LoginByResidentialScreen") {
            screen.router.popToRoot()
        } else if (screen.lastFragmentName == "CompleteProfileScreen") {
            screen.router.navigateTo(MainRoute.CombineAccount())
        } else {
            screen.router.navigateTo(MainRoute.WelcomeToClp(screen.profileType))
        }
        return Unit
    }
}
