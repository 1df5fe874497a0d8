/*
 * Logs the business landing page view and one profile-creation event on every call, ignores its
 * argument, and returns the screen's continueResult.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileLoginPageView
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import analytics.event.Tracking

class LandingContinueLambda(
    val screen: LoginAndRegisterLandingScreen
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        Tracking.trackPage(ProfileLoginPageView("zP29bt", "profile_login_business_landing"))
        ProfileCreationTracker.Companion.trackEvent("GOQ0FG")
        return screen.continueResult
    }
}
