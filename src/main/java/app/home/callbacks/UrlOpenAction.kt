/*
 * Opens a URL on the home screen after converting it with the deeplink helper's getClpUrl.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class UrlOpenAction(private val screen: HomeScreen) : (String) -> Unit {
    override fun invoke(url: String) {
        screen.openUrl(DeepLinkUtils.clpCommonInteractor.getClpUrl(url))
    }
}
