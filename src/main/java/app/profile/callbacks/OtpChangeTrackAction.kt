/*
 * Sends an otp_change button event, and isMobile chooses the label wording, page id and screen
 * name for either mobile or email OTP verification.
 */
package app.profile.callbacks

import analytics.event.ButtonEvent
import analytics.event.Tracking

class OtpChangeTrackAction(private val isMobile: Boolean) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The event name, buttonId and module are the same for both channels.
        Tracking.track(
            ButtonEvent(
                event = "otp_change",
                buttonId = "gjP2tN",
                label = "Use a different ${if (isMobile) "mobile number" else "email address"}",
                pageID = if (isMobile) "EpQodW" else "FbTYGa",
                screenName = if (isMobile) "profile_management_mobile_otp_verfication" else "profile_management_email_otp_verfication",
                module = "profile_management"
            )
        )
    }
}
