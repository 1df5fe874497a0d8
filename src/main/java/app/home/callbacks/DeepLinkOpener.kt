/*
 * Converts a deep link string into a full URL through the shared interactor and opens it on the
 * services screen.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen

class DeepLinkOpener(private val screen: MyServicesScreen) : (String) -> Unit {
    override fun invoke(deeplink: String) {
        val url = DeepLinkUtils.clpCommonInteractor.getClpUrl(deeplink)
        screen.openUrl(url)
    }
}
