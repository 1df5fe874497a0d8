/*
 * Serves two OTP verification stream steps, chosen by kind, with mobile selecting the mobile or
 * email variant. Kind 0 takes a string and, for mobile only, stops the ConsumptionViewModel's
 * activity indicator, so target must then be that view model. Any other kind first tracks a verify
 * button event, then reads the screen's register account model and the typed OTP and returns them
 * as a pair; target must then be an OtpRegisterVerifyScreen.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.login.screens.otpInput
import android.widget.EditText
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import analytics.event.Tracking

class OtpVerifyLambda(
    private val kind: Int,
    private val target: Any,
    private val mobile: Boolean,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val s = o as String
                if (mobile) {
                    val vm = target as ConsumptionViewModel
                    vm.activityIndicator.stop()
                }
                Unit
            }
            else -> {
                o as Unit
                val btnId = if (mobile) "B2uqoo" else "liGn7O"
                val screenView = if (mobile) {
                    "profile_login_mobile_otp_verification"
                } else {
                    "profile_login_email_otp_verification"
                }
                ButtonEvent("otp_verify", "E745ZV", "Verify", btnId, screenView, "profile_login")
                    .run {
                        Tracking.track(this)
                        val screen = target as OtpRegisterVerifyScreen
                        val given = screen.registerAccountModel
                        val otp = (screen.getBinding3().otpInput as EditText).text.toString()
                        Pair(given, otp)
                    }
            }
        }
    }
}
