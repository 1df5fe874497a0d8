/*
 * Opens a non-empty path in the in-app webview route, then clears the view model's webviewUrl
 * relay by pushing an empty string into it.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen

class ProfileWebviewHandler(
    private val screen: ProfileScreen
) : (String) -> Unit {

    override fun invoke(path: String) {
        // An empty path does nothing: no navigation and no reset.
        if (path.length > 0) {
            screen.router.navigateTo(MainRoute.Webview(path, true))
            val vm = screen.viewModel
            vm.events.webviewUrl.accept("")
        }
    }
}
