/*
 * Opens a tapped article's app link. Links to the account-selection SSO path go through the points
 * interactor's account web view, and any other non-empty link goes as a web-view route to the
 * router's b method.
 */
package app.consumption.bindings

import android.text.TextUtils
import app.analytics.ScreenActionLambda
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import melvenor.VelvivelPointsInteractor

class MelveNorLinkHandler(
    private val screen: ConsumptionLandingScreen,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val article = value as MelveNorArticleList
        val link = article.appLink ?: ""
        // A null appLink becomes empty and then null here, so an article without a link does
        // nothing.
        val normalized = if (TextUtils.isEmpty(link)) null else link
        if (normalized != null) {
            // The check is a substring match, so the path may appear anywhere in the link.
            val ssoLink = if (link.contains("/SSO/select-ca-account-for-ssr")) link else null
            if (ssoLink != null) {
                (screen.featureFlagsDelegate.value as VelvivelPointsInteractor).openAccountWebview(
                    screen.commonInteractorDelegate.value as ClpCommonInteractor,
                    screen.router,
                    ScreenActionLambda(screen, 6),
                )
            } else {
                screen.router.b(MainRoute.Webview(link))
            }
        }
    }
}
