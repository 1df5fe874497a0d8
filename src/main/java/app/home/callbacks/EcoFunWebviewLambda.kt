package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Opens the eco-fun page the SSO presenter prepared, in the app's web view. */
class EcoFunWebviewLambda(private val screen: HomeTabScreen) : (String) -> Unit {
    override fun invoke(url: String) {
        screen.router.navigateTo(MainRoute.Webview(url))
    }
}
