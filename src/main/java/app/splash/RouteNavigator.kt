/*
 * Navigates to a route unless a force update is pending, and finishes the splash after navigating
 * to SplashCompleted.
 */
package app.splash

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RouteNavigator(private val viewModel: SplashViewModel) : (MainRoute) -> Unit {
    override fun invoke(it: MainRoute) {
        val v = viewModel
        val o = v.output
        val hasForce = o.isForceUpdateRequired.value
        // A null or false flag allows navigation.
        if (hasForce == true) return
        v.router.navigateTo(it)
        if (it is MainRoute.SplashCompleted) {
            o.finish.accept(Unit)
        }
    }
}
