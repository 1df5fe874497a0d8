/*
 * Reacts only to the "triggerVerifyOtp" signal. It navigates to the OTP verify route with a
 * ProfileModel built from the screen's number, email and type, then pushes an empty string into
 * verifyOtpRelay.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen

class TriggerOtpVerifyHandler(val screen: EditMobileOrEmailScreen) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Null or any other string does nothing and returns Unit; a non-String argument throws at
        // the cast.
        if ((p1 as String?) == "triggerVerifyOtp") {
            // The country code here is the fixed "852", not taken from screen.countryCodes.
            screen.router.navigateTo(
                MainRoute.EditOtpVerify(
                    screen.profileType,
                    "",
                    ProfileModel(
                        countryCode = "852",
                        mobile = screen.mobileNumber,
                        email = screen.email,
                        type = screen.profileType
                    ),
                    EditMobileOrEmailScreen::class.java.name,
                )
            )
            screen.otpViewModel.inputs.verifyOtpRelay.accept("")
        }
        return Unit
    }
}
