/*
 * Passes a non-empty error code to the screen's error handler, then resets the OTP error relay.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen

class EditMobileOrEmailErrorHandler(
    private val screen: EditMobileOrEmailScreen,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        if (p1.isNotEmpty()) {
            screen.screenErrorHandler(errorCode = p1)
            // The relay is reset with an empty string, which the isNotEmpty check ignores.
            screen.otpViewModel.output.errorRelay.accept("") // Reset Error Relay
        }
    }
}
