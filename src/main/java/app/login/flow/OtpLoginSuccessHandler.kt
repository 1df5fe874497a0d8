/*
 * Records an otp_login landing event and opens the residential login screen in mobile mode.
 */
package app.login.flow

import app.analytics.events.ProfileLoginLandingEvent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

/** 记录 otp_login 事件并跳转到 LoginByResidential（PROFILE_MOBILE）。 */
class OtpLoginSuccessHandler(private val host: BiometricLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(isBiometric: Boolean) {
        // The event is tracked before navigation.
        Tracking.track(
            ProfileLoginLandingEvent(
                "otp_login", "X1Mmxk", "Mobile number"
            )
        )
        host.router.navigateTo(MainRoute.LoginByResidential("PROFILE_MOBILE"))
    }
}
