/*
 * Builds an auto-pay request from the outstanding-balance summary held on the presenter's output.
 * It stores the request on the shared userInfoService, then routes to the auto-pay setup screen.
 */
package app.action

import com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AutoPaySetupNavigator(var presenter: BillBreakdownViewModel) : (Unit) -> Unit {
    public override operator fun invoke(it: Unit) {
        var autoPayRequestModel = AutoPayRequestModel()
        // The nullable cast lets a null summary leave ca, address and category null; a value of
        // any other type throws ClassCastException.
        var response =
            presenter!!.output!!.summary!!.value as BillingOutstandingBalanceInfoWithCaResponse?
        autoPayRequestModel!!.ca = response?.data?.ca
        autoPayRequestModel!!.caAddress = response?.data?.address
        autoPayRequestModel!!.isFromSummary = false
        autoPayRequestModel!!.category = response?.data?.bannerCategory
        presenter!!.userInfoService!!.autoPayRequest = autoPayRequestModel
        presenter!!.router!!.navigateTo(MainRoute.AutoPaySetup())
    }
}
