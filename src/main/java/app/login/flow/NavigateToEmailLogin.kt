/*
 * Records a profile login landing event, then navigates to residential login in PROFILE_EMAIL
 * mode. The Boolean argument is not read.
 */
package app.login.flow

import app.analytics.events.ProfileLoginLandingEvent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class NavigateToEmailLogin(

    val presenter: BiometricLoginViewModel

) : (Boolean) -> Unit {
    override fun invoke(populateFromProfile: Boolean) {
        Tracking.track(ProfileLoginLandingEvent("otp_login", "X2MtxT", "Email address"))
        presenter.router.navigate(MainRoute.LoginByResidential("PROFILE_EMAIL"))
    }
}
