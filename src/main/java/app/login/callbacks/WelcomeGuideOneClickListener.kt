/*
 * Click listener for the first welcome-guide screen. clickAction 0 navigates to the AddElectricity
 * route, and any other value moves on to the WelcomeGuideTwo route.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class WelcomeGuideOneClickListener(private val screen: WelcomeGuideOneScreen, private val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> screen.router.navigate(MainRoute.AddElectricity())
            else -> screen.router.navigate(MainRoute.WelcomeGuideTwo())
        }
    }
}
