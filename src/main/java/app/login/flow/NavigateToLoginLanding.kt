/*
 * Ignores its Unit input and moves the forgot-ID flow to the login landing screen.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NavigateToLoginLanding(val owner: ForgotIdFlowViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        owner.router.navigateTo(
            MainRoute.LoginLanding()
        )
    }
}
