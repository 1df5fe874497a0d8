/*
 * Turns a tap on the OTP login screen into a tracked button event plus the data for the next
 * request. The type fixed at construction picks resend or verify, while mobileLogin only switches
 * the analytics labels. Profile fields are read when the callback is invoked, not when it is
 * built.
 */
package app.login.callbacks

import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import analytics.event.Tracking

/**
 * Resend and verify actions of [OtpLoginVerifyScreen].
 *
 * `type`:
 *  - `0` → resend: tracks the resend click, hides the error + collects, and returns a
 *    [Triple] of `(profileModel, profileType, EligibilityCheckAndLoginReq)` where the request
 *    carries the RSA-encrypted email, phone and profile type.
 *  - anything else → verify: tracks the verify click and returns a [Triple] of
 *    `(profileModel, profileType, otp)`.
 */
class OtpVerifyActionLambda(
    val mobileLogin: Boolean,
    val screen: OtpLoginVerifyScreen,
    val type: Int,
) : Function1<Unit, Any> {
    override fun invoke(p1: Unit): Any = when (type) {
        0 -> {
            // These labels depend only on mobileLogin, not on the screen's profile type. They
            // become the event's fourth and fifth arguments.
            val msisdn = if (mobileLogin) {
                "B2uqoo"
            } else {
                "liGn7O"
            }
            val name = if (mobileLogin) {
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
            // This runs after tracking and before the profile fields are read for the request.
            screen.hideErrorAndCollect()
            val validMobile = (screen.profileModel.mobile?.length ?: 0) > 0
            // The phone is the country code followed by the number; for example, "+44" and "7700"
            // give "+447700". A null country code adds nothing, and an empty or null mobile yields
            // "".
            val phoneRaw = if (validMobile) {
                (screen.profileModel.countryCode ?: "") + (screen.profileModel.mobile ?: "")
            } else {
                ""
            }
            val emailRaw = screen.profileModel.email ?: ""
            // Only the exact value PROFILE_MOBILE maps to phone; null or any other value becomes
            // email.
            val profileType = if (screen.profileType == "PROFILE_MOBILE") {
                "phone"
            } else {
                "email"
            }
            // Each field is encrypted even when it is an empty string.
            val resendReq = EligibilityCheckAndLoginReq(
                RSACryptUtils.encrypt(emailRaw),
                RSACryptUtils.encrypt(phoneRaw),
                RSACryptUtils.encrypt(profileType)
            )
            Triple(screen.profileModel, profileType, resendReq)
        }
        else -> {
            val msisdn2 = if (mobileLogin) {
                "B2uqoo"
            } else {
                "liGn7O"
            }
            val name2 = if (mobileLogin) {
                "profile_login_mobile_otp_verification"
            } else {
                "profile_login_email_otp_verification"
            }
            ButtonEvent(
                "otp_verify",
                "E745ZV",
                "Verify",
                msisdn2,
                name2,
                "profile_login"
            ).let { event -> Tracking.track(event) }
            // Unlike the resend path, this returns screen.profileType unmapped, together with the
            // otp currently stored on the screen.
            Triple(screen.profileModel, screen.profileType, screen.otp)
        }
    }
}
