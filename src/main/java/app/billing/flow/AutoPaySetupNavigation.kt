/*
 * Copies a chosen bill's account, address and category from the triple into the shared
 * autoPayRequest, then navigates to the auto-pay setup route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class AutoPaySetupNavigation(private val coordinator: BillFinalTypePresenter) : (Triple<String, String, String>) -> Unit {
    override fun invoke(billData: Triple<String, String, String>) {
        val autoPayData = coordinator.userInfoService.autoPayRequest
        autoPayData.ca = billData.first
        autoPayData.caAddress = billData.second
        // All fields are set before navigate runs.
        autoPayData.fromSummary = false
        autoPayData.category = billData.third
        val route = MainRoute.AutoPaySetup()
        coordinator.router.navigate(route)
    }
}
