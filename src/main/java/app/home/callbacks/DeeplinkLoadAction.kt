/*
 * Loads a deeplink once the home screen's menu permissions have refreshed, preferring the globally
 * loaded deeplink over the one pending in the home state.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class DeeplinkLoadAction(private val screen: HomeScreen) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        DeepLinkUtils.loadedDeeplink?.let {
            DeepLinkUtils.load(it)
        }

        // This check runs again after the first load, so the pending deeplink is used only when no
        // loaded deeplink remains.
        if (DeepLinkUtils.loadedDeeplink == null) {
            screen.homeState.pendingDeeplink?.let {
                DeepLinkUtils.load(it)
            }
        }
    }
}
