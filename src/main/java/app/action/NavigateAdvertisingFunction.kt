/*
 * Opens the advertising route for the first splash-ad item, passing its image path behind a fixed
 * proxy prefix, plus a target link.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.convertToAemExternalUrl
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.splash.models.CXSplashAdsModel

internal class NavigateAdvertisingFunction(private val presenter: HomePresenter) : (CXSplashAdsModel) -> Unit {
    override fun invoke(splashAds: CXSplashAdsModel) {
        // A non-empty in-app path wins and is converted behind the site prefix; otherwise the
        // external target is used, and an empty item list gives an empty link.
        val url = when {
            (splashAds.data.modelList.items.firstOrNull()?.appTargetUrl?.path ?: "").isNotEmpty() -> {
                "https://www.utility.example/${(splashAds.data.modelList.items.firstOrNull()?.appTargetUrl?.path ?: "").convertToAemExternalUrl()}"
            }
            else -> splashAds.data.modelList.items.firstOrNull()?.appExternalTargetUrl ?: ""
        }
        presenter.router.let { it.navigateTo(MainRoute.Advertising("https://api.utility.example/ts1/mobile-proxy/" + (splashAds.data.modelList.items.firstOrNull()?.appImage?.path ?: ""), url)) }
    }
}
