/*
 * Navigates back to the consumption route for the selected account's number, or for an empty
 * string when none is selected. Before that, it stores the screen's own caNumber as the search
 * view model's selected CA.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ContractLandingRouteAction(private val screen: ConsumptionContractLandingScreen) :
    () -> Unit {
    override fun invoke() {
        val pair = screen.contractViewModel.output.selectedAccount.value.get();
        screen.searchViewModel.selectedCa = screen.caNumber;
        screen.router.navigate(MainRoute.PopOrPush(MainRoute.Consumption(pair?.first?.ca ?: "")));
    }
}
