/*
 * Records a resend tap on the registration OTP screen twice, once through ProfileCreationTracker
 * and once as a ButtonEvent, then gathers the values the resend call needs.
 */
package app.login.callbacks

import analytics.event.ButtonEvent
import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import analytics.event.Tracking

/**
 * [OtpRegisterVerifyScreen]'s resend lambda — tracks the resend click, hides the error +
 * collects, then returns a [Pair] of `(profileModel.email, registerAccountModel.ca)` for the
 * resend call.
 */
class RegisterResendOtpLambda(
    val isMobile: Boolean,
    val screen: OtpRegisterVerifyScreen,
) : Function1<Unit, Pair<String, String?>> {
    override fun invoke(p1: Unit): Pair<String, String?> {
        ProfileCreationTracker.trackEvent("CMD3M2")
        // Here isMobile only selects analytics labels and does not change what is returned.
        val msisdn = if (isMobile) {
            "B2uqoo"
        } else {
            "liGn7O"
        }
        val name = if (isMobile) {
            "profile_login_mobile_otp_verification"
        } else {
            "profile_login_email_otp_verification"
        }

        ButtonEvent(
            "otp_resend",
            "6cVySV",
            "Resend OTP",
            msisdn,
            name,
            "profile_login"
        ).let { event -> Tracking.track(event) }
        screen.hideErrorAndCollect()
        // A null email becomes "", while a missing registerAccount or a null ca leaves the second
        // value null.
        return Pair(
            screen.profileModel.email ?: "",
            screen.registerAccount?.ca
        )
    }
}
