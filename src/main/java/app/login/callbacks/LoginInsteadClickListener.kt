/*
 * Click listener for the login-instead screen. clickAction 0 starts login with "PROFILE_MOBILE", 1
 * starts login with "PROFILE_EMAIL", and any other value navigates to LoginById with isFromInstead
 * set.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.LoginInsteadScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class LoginInsteadClickListener(private val screen: LoginInsteadScreen, private val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                screen.startLogin("PROFILE_MOBILE")
            }
            1 -> {
                screen.startLogin("PROFILE_EMAIL")
            }
            else -> screen.router.navigate(MainRoute.LoginById(isFromInstead = true))
        }
    }
}
