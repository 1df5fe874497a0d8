package app.login.callbacks

import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileLoginPageView
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import analytics.event.Tracking

// Business landing click: log the page view and the link, then pass on the screen's result
class BusinessLandingClickAction(private val screen: LoginAndRegisterLandingScreen) : (Any?) -> Any? {
    /**
     * p1 must be Unit, or the cast throws before anything is sent. The return value is always
     * screen.defaultResult.
     */
    override fun invoke(p1: Any?) = run { p1 as Unit; Tracking.trackPage(
        ProfileLoginPageView(
            pageId = "zP29bt",
            pageName = "profile_login_business_landing"
        )
    )

        ProfileCreationTracker.trackEvent(
            eventName = "GOQ0FG"
        ); screen.defaultResult }
}
