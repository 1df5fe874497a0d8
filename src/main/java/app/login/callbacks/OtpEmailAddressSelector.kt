/*
 * Handles an email result on the OTP verify screen. A non-empty input either submits the move-in
 * or routes to address selection, then resets the result.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OtpEmailAddressSelector(
    val screen: OtpVerifyScreen
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val it = input as String?
        if (!it.isNullOrEmpty()) {
            // A saved profile email submits the move-in with type PROFILE_EMAIL. Otherwise,
            // client-link requests go to ConfirmAddress and all others go to SelectAddressSuper.
            if (!screen.profileModel.email.isNullOrEmpty()) {
                screen.otpViewModel.moveInViewModel.submitMoveInWithType(
                    null,
                    null,
                    screen.profileModel.email,
                    "PROFILE_EMAIL",
                    screen.lastFragmentName,
                    screen.disposeBag,
                )
            } else if (screen.flowState.moveInRequest.isClientLink == true || screen.flowState.moveInRequest.isClientLinkNrt == true) {
                screen.router.navigateTo(MainRoute.ConfirmAddress())
            } else {
                screen.router.navigateTo(MainRoute.SelectAddressSuper())
            }
            // Pushes an empty string back into emailResult. Empty input is ignored above, so that
            // value triggers nothing here.
            screen.otpViewModel.moveInViewModel.output.emailResult.accept("")
        }
        return Unit
    }
}
