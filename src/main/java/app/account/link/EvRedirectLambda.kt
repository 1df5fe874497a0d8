/*
 * Routes an EV service key to its destination by appending a query, built from the token response,
 * to a fixed URL template.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.home.models.EvMoveInTokenResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class EvRedirectLambda(private val serviceKey: String, private val viewModel: DiscoverMenuViewModel) :
    Lambda<Unit>(1), Function1<EvMoveInTokenResponse?, Unit> {
    override fun invoke(evMoveInTokenResponse: EvMoveInTokenResponse?) {
        // Only EV_MOVE_IN passes the URL through getClpUrl and opens it externally; the other two
        // keys push an in-app Webview route with the template left as it is. For these three keys
        // a null response throws at !!, and any other key does nothing.
        when (serviceKey) {
            "EV_MOVE_IN" -> viewModel.openExternalUrl(
                viewModel.clpCommonInteractor.getClpUrl(
                    "https://www.utility.example/services/{language}/ev/ev-move-in-redirect" + viewModel.buildEvMoveInQuery(
                        evMoveInTokenResponse!!
                    )
                )
            )
            "EV_INFORMATION" -> viewModel.router.navigateTo(
                MainRoute.Webview(
                    "https://www.utility.example/services/{language}/ev/ev-information-redirect" + viewModel.buildEvMoveInQuery(
                        evMoveInTokenResponse!!
                    )
                )
            )
            "TARIFF_FOR_EV_CHARGING" -> viewModel.router.navigateTo(
                MainRoute.Webview(
                    "https://www.utility.example/services/{language}/ev/ev-change-tariff-redirect" + viewModel.buildEvMoveInQuery(
                        evMoveInTokenResponse!!
                    )
                )
            )
        }
    }
}
