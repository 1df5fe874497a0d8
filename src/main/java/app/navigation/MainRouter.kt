package app.navigation

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import ru.terrakok.cicerone.BaseRouter

/**
 * Each method passes its routes to the navigator as commands; see FragmentNavigator.applyCommand.
 */
open class MainRouter : BaseRouter() {
    /**
     * Returns to the given route in the backstack
     *
     * @link FragmentNavigator
     */
    fun popTo(route: MainRoute) {
        executeCommands(MainRoute.PopTo(route))
    }

    /**
     * Add route to current command stack
     *
     * @link FragmentNavigator
     */
    fun navigateTo(navRoute: MainRoute) {
        executeCommands(navRoute)
    }

    /**
     * Add routes to current command stack
     *
     * @link FragmentNavigator
     */
    fun navigateToAll(vararg navRoutes: Screen) {
        // Each route runs as its own command, in argument order.
        navRoutes.forEach {
            executeCommands(it)
        }
    }
}
