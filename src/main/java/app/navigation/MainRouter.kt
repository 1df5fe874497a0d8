package app.navigation

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import ru.terrakok.cicerone.BaseRouter
import app.api.UserInfoService2
import org.koin.core.context.GlobalContext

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

    // The names below are the ones the screens and view models call; each runs the route as one
    // command, like navigateTo.
    fun navigate(navRoute: MainRoute) = navigateTo(navRoute)

    fun push(navRoute: MainRoute) = navigateTo(navRoute)

    fun pushTo(navRoute: MainRoute) = navigateTo(navRoute)

    fun route(navRoute: MainRoute) = navigateTo(navRoute)

    fun navigateToRoute(navRoute: MainRoute) = navigateTo(navRoute)

    fun navigateMainRoute(navRoute: MainRoute) = navigateTo(navRoute)

    fun replace(navRoute: MainRoute) = navigateTo(navRoute)

    fun navigateSequence(vararg navRoutes: Screen) = navigateToAll(*navRoutes)

    fun pop() = navigateTo(MainRoute.Pop())

    /**
     * Back to Home, the root of the main activity; Home becomes the only screen when it is not in
     * the back stack.
     */
    fun popToRoot() = popTo(MainRoute.Home())

    fun clearBackStack() = popToRoot()

    /** Shows the home shell on the tab UserInfoService2.homeTabIndex names (the deep links set it first). */
    fun updateHomeTab() = navigateTo(MainRoute.Home(GlobalContext.get().get<UserInfoService2>().homeTabIndex))
}
