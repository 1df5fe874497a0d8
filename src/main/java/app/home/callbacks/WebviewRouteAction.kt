/*
 * Navigates the home screen's router to a webview route for the given URL, passing true as the
 * route's second argument.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class WebviewRouteAction(private val screen: HomeScreen) : (String) -> Unit {
    override fun invoke(url: String) {
        screen.router.navigateTo(MainRoute.Webview(url, true))
    }
}
