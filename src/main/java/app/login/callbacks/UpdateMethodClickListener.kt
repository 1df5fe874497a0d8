/*
 * On click, goes from the update-method screen to the mobile-or-email entry route. It passes the
 * screen's deliver id and value, a profile field type, and true.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.LoginSelectUpdateMethodScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class UpdateMethodClickListener(
    val screen: LoginSelectUpdateMethodScreen,
    val routeId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // routeId 0 picks PROFILE_MOBILE. Any other value, such as 1 or 5, picks PROFILE_EMAIL.
        // The clicked view is ignored and may be null.
        when (routeId) {
            0 -> screen.router.navigate(
                MainRoute.LoginEnterMobileOrEmail(
                    screen.deliverId,
                    screen.deliverValue,
                    "PROFILE_MOBILE",
                    true,
                ),
            )
            else -> screen.router.navigate(
                MainRoute.LoginEnterMobileOrEmail(
                    screen.deliverId,
                    screen.deliverValue,
                    "PROFILE_EMAIL",
                    true,
                ),
            )
        }
    }
}
