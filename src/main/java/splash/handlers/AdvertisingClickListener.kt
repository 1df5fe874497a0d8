/*
 * Handles taps on the splash advertisement. Action index 0 records a splash-ad tagging event and
 * pops the router, and any other index routes by the screen's extLink. Links under the profile,
 * consumption or bill dashboard prefixes depend on the login state, and every other link opens in
 * a web view after a dismiss route.
 */
package splash.handlers

import android.view.View
import app.api.UserInfoService2
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.splash.screen.AdvertisingScreen

class AdvertisingClickListener(
    val advertisingScreen: AdvertisingScreen,
    val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                Trackers.trackEvent(
                    ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.UserAuthenHomePageSplashAds),
                    ClpTaggingUtils.getParameters()
                )
                advertisingScreen.router.pop()
            }
            else -> {
                // A null or empty link makes the tap do nothing, so the ad stays on screen.
                val url: String = advertisingScreen.extLink ?: return
                if (url.isEmpty()) return
                when {
                    // Prefix matching ignores case, so "Dashboard/MyBill/x" also takes this
                    // branch.
                    url.startsWith("dashboard/profile/", ignoreCase = true) || url.startsWith("dashboard/consumption/", ignoreCase = true) || url.startsWith("dashboard/mybill/", ignoreCase = true) -> {
                        // When the user is logged in, the profile prefix goes to Profile and the
                        // bill prefix goes to BillingAccounts. When the user is not logged in, all
                        // three prefixes go to the login landing route.
                        if ((advertisingScreen.viewModel as UserInfoService2).isLoggedIn()) {
                            if (url.startsWith("dashboard/profile/", ignoreCase = true)) {
                                advertisingScreen.router.navigateToAll(MainRoute.Dismiss(), MainRoute.Profile())
                            } else if (url.startsWith("dashboard/mybill/", ignoreCase = true)) {
                                advertisingScreen.router.navigateToAll(MainRoute.Dismiss(), MainRoute.BillingAccounts())
                            }
                        } else {
                            // Each navigation passes a Dismiss route first and then the target
                            // route.
                            advertisingScreen.router.navigateToAll(MainRoute.Dismiss(), MainRoute.LoginLanding())
                        }
                    }
                    else ->
                        advertisingScreen.router.navigateToAll(MainRoute.Dismiss(), MainRoute.Webview(url))
                }
            }
        }
    }
}
