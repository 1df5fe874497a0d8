/*
 * Click handler for a first-part form item; unlike the other link handlers it navigates the router
 * straight to a Webview route with the item's noEligibleLinkUrl instead of calling openLink.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NoEligibleLinkClick(
    private val screen: FITApplicationFormScreen,
    private val item: ClpFITAppFormModel.Data.FitApplicationFirstPartModelList.Item
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.router.navigate(MainRoute.Webview(item.noEligibleLinkUrl))
    }
}
