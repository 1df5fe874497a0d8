/*
 * Opens in the screen the URL getClpUrl builds from a {language} template, ignoring the Unit
 * input.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class OpenClpSiteAction(val screen: HomeScreen) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        screen.openUrl(DeepLinkUtils.clpCommonInteractor.getClpUrl("https://www.home-portal.example/{language}/"))
    }
}
