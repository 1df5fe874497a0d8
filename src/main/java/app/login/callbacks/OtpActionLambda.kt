/*
 * Handles the two OTP buttons of a verification screen: caseIndex 0 is resend, and any other value
 * is verify. Both branches log a ButtonEvent whose section id and page name depend on isMobile,
 * then return data for the caller's next step.
 */
package app.login.callbacks

import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.emailInput
import analytics.event.Tracking

class OtpActionLambda(
    val isMobile: Boolean,
    val screen: OtpEditPrimaryEmailVerifyScreen,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val sectionId = if (isMobile) "B2uqoo" else "liGn7O"
                val pageName = if (isMobile) "profile_login_mobile_otp_verification" else "profile_login_email_otp_verification"
                Tracking.track(ButtonEvent("otp_resend", "6cVySV", "Resend OTP", sectionId, pageName, "profile_login"))
                // Resend needs screen to be an OtpVerifyScreen at runtime. If it is not, the cast
                // throws after the event has already been logged.
                val resendScreen = screen as OtpVerifyScreen
                resendScreen.hideErrorAndCollect()
                return resendScreen.profileModel.email
            }
            else -> {
                val sectionId = if (isMobile) "B2uqoo" else "liGn7O"
                val pageName = if (isMobile) "profile_login_mobile_otp_verification" else "profile_login_email_otp_verification"
                Tracking.track(ButtonEvent("otp_verify", "E745ZV", "Verify", sectionId, pageName, "profile_login"))
                // Verify returns nested pairs: the profile email and the typed email input, both
                // as text, then the selectedAccount and hasMultipleCa.
                return Pair(Pair(screen.profileModel.email.toString(), screen.binding.emailInput.text.toString()), Pair(screen.selectedAccount, screen.hasMultipleCa))
            }
        }
    }
}
