/*
 * Routes the home presenter to the web view screen, passing the url through unchanged.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class WebviewNavigator (private val viewModel: HomePresenter) : (String) -> Unit {
    public override operator fun invoke(url : String) {
        viewModel!!.router.navigateTo(MainRoute.Webview(url))
    }
}
