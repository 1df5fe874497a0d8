/*
 * Acts as the account spinner's selection listener. It publishes the chosen account to the view
 * model, records its index and derives the screen's rate code from it.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import kotlin.Pair

internal class ContractAccountSelectedHandler(
    private val screen: ConsumptionContractLandingScreen,
    private val accounts: List<BillingAccountModel>,
) : (Int, String?, Int, String) -> Unit {

    override fun invoke(oldIndex: Int, oldItem: String?, index: Int, categoryCode: String) {
        screen.contractViewModel.accountSelect.relay.accept(Pair(accounts[index], false))
        screen.contractViewModel.selectedIndex.value = index
        // The index must lie within accounts. A bannerCategory of " rt " becomes "RT", and a null
        // category falls back to "RT".
        screen.rateCode = accounts[index].bannerCategory?.uppercase()?.trim() ?: "RT"
    }
}
