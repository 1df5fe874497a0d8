/*
 * Ignores its trigger value and, on each call, navigates the presenter's router to the login
 * landing route.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateLoginLandingFunction(private val presenter: HomePresenter) : (Unit) -> Unit {
    override fun invoke(triggerValue: Unit) {
        presenter.router.let { it.navigateTo(MainRoute.LoginLanding()) }
    }
}
