/*
 * Handles the two links on the login-by-ID screen. Each click tracks a LoginIdPasswordEvent and
 * then navigates: option 0 goes to the forgot ID route, and any other value goes to the forgot
 * password route.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.LoginIdPasswordEvent
import analytics.event.Tracking

// Handles the forgot ID link (option 0) and the forgot password link of the login by ID screen
class LoginOptionClickListener(
    private val screen: LoginByIdScreen,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                val event = LoginIdPasswordEvent("forgot_id", "XpQhXr", "Forgot ID")
                // In both branches, tracking runs before navigateTo.
                Tracking.track(event)
                screen.router.navigateTo(MainRoute.ForgotId())
            }

            else -> {
                val event = LoginIdPasswordEvent("forgot_password", "d1szI8", "Forgot password")
                Tracking.track(event)
                screen.router.navigateTo(MainRoute.ForgotPwd())
            }
        }
    }
}
