/*
 * Handles the two OTP screen buttons. Each call first tracks a button event for the chosen
 * channel, then either asks the screen to resend the OTP or collects what verification needs.
 */
package app.profile.callbacks

import analytics.event.ButtonEvent
import android.widget.EditText
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen
import analytics.event.Tracking

// kind 0 resends the OTP, any other kind verifies the entered OTP
class OtpVerifyAction(
    private val isMobile: Boolean,
    private val screen: EditOtpVerifyScreen,
    private val kind: Int,
) : Function1<Unit, Any?> {
    /**
     * The return type is Any? because the two branches return different shapes, so a caller must
     * know kind to read the result.
     */
    override fun invoke(p1: Unit): Any? {
        // Both events share the same pageID and screenName rules and differ only in event name,
        // buttonId and label.
        when (kind) {
            0 -> {
                Tracking.track(
                    ButtonEvent(
                        event = "otp_resend",
                        buttonId = "6cVySV",
                        label = "Resend OTP",
                        pageID = if (isMobile) "EpQodW" else "FbTYGa",
                        screenName = if (isMobile) "profile_management_mobile_otp_verfication" else "profile_management_email_otp_verfication",
                        module = "profile_management"
                    )
                )
                // The screen's resend runs first, then the unchanged profileModel is returned.
                screen.onResendOtp()
                return screen.profileModel
            }
            else -> {
                Tracking.track(
                    ButtonEvent(
                        event = "otp_verify",
                        buttonId = "E745ZV",
                        label = "Verify",
                        pageID = if (isMobile) "EpQodW" else "FbTYGa",
                        screenName = if (isMobile) "profile_management_mobile_otp_verfication" else "profile_management_email_otp_verfication",
                        module = "profile_management"
                    )
                )

                // Verification returns Triple(profileModel, OTP text, lastFragmentName). The text
                // is trimmed, so " 123456 " becomes "123456", and an empty field yields "".
                return with(screen) {
                    Triple(
                        profileModel,
                        (binding.editText as EditText).text.toString().trim(),
                        lastFragmentName,
                    )
                }
            }
        }
    }
}
