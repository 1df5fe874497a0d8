package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** The user was logged out while on the home page: the login landing opens. */
class LoginStateHandler(private val screen: HomeScreen) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        if (!loggedIn) {
            screen.router.navigateTo(MainRoute.LoginLanding())
        }
    }
}
