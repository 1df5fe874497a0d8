/*
 * Opens a results page whose URL depends on the login state read when the action runs. Logged-in
 * users get a template whose {token} is filled by insertToken, and others get one without a token.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class OpenSsoResultsAction(val screen: HomeScreen) : (Unit) -> Unit {
    override fun invoke(p1: Unit): Unit = with(screen) {
        if (homeViewModel.state.isLoggedIn())
            // getClpUrl runs first, and insertToken receives its result.
            screen.openUrl(
                DeepLinkUtils.clpCommonInteractor.insertToken(
                    DeepLinkUtils.clpCommonInteractor.getClpUrl(
                        "https://services.power-company.example/{language}/login/autogridSSO_redirect.aspx?token={token}&SSRAction=VIEW_RESULTS&inapp=true"
                    )
                )
            )
        else
            screen.openUrl(
                DeepLinkUtils.clpCommonInteractor.getClpUrl(
                    "https://services.power-company.example/{language}/login/autogridSSO_redirect.aspx?SSRAction=VIEW_RESULTS",
                )
            )
    }
}
