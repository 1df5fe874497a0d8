/*
 * Callback that ignores its input, logs the residential login landing page view and a
 * profile-creation event, then returns the screen's residentialLanding.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileLoginPageView
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import analytics.event.Tracking

class LandingSelectResidential(
    val screen: LoginAndRegisterLandingScreen
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        Tracking.trackPage(ProfileLoginPageView(pageId = "cB5fsq", pageName = "profile_login_residential_landing"))
        ProfileCreationTracker.trackEvent("EpC0O2")
        // Both events are sent on every call, before the value is read.
        return screen.residentialLanding
    }
}
