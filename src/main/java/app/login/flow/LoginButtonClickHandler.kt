/*
 * Logs a login click event for the business landing page, then navigates to the login-by-id route
 * with true. Tracking runs first, then the router call; nothing is returned.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

import app.analytics.events.ProfileLoginClickEvent
import analytics.event.Tracking

class LoginButtonClickHandler(
    private val owner: BiometricLoginViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Tracking.track(
            ProfileLoginClickEvent(
                name = "login_click",
                eventId = "xPt9cp",
                btnType = "Login",
                pageId = "zP29bt",
                pageName = "profile_login_business_landing"
            )
        )
        owner.router.navigateTo(MainRoute.LoginById(true))
    }
}
