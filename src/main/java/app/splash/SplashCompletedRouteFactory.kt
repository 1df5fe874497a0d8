/*
 * Maps any Unit to a new SplashCompleted route built with no arguments.
 */
package app.splash

import com.belvavex.clp_revamp.modules.navigation.MainRoute

object SplashCompletedRouteFactory : (Unit) -> MainRoute.SplashCompleted {
    override fun invoke(it: Unit): MainRoute.SplashCompleted = MainRoute.SplashCompleted()
}
