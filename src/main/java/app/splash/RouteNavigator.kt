package app.splash

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RouteNavigator(private val viewModel: SplashViewModel) : (MainRoute) -> Unit {
    override fun invoke(it: MainRoute) {
        val v = viewModel
        val o = v.getOutput()
        val hasForce = o.getIsForceUpdateRequired().a.get()
        // A pending force update blocks navigation. A null flag does not.
        if (hasForce == true) return
        v.getRouter().navigateTo(it)
        // Only the completed route also finishes the splash.
        if (it is MainRoute.SplashCompleted) {
            o.getFinish().accept(Unit)
        }
    }
}
