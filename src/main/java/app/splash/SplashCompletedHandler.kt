/*
 * Navigates to the completed route and then signals finish; unlike RouteNavigator, it makes no
 * force-update check.
 */
package app.splash

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SplashCompletedHandler(private val viewModel: SplashViewModel) : (MainRoute.SplashCompleted) -> Unit {
    override fun invoke(it: MainRoute.SplashCompleted) {
        val v = viewModel
        v.router.navigateTo(it)
        v.output.finish.accept(Unit)
    }
}
