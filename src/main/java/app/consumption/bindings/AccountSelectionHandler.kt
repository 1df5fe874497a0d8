/*
 * Pushes the account at the given position to the view model's account selection relay and records
 * that position as the selection. Only the third argument is used, and an index outside the list
 * throws.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

class AccountSelectionHandler(
  private val screen: ConsumptionLandingScreen,
  private val accounts: List<BillingAccountModel>,
): Function4<Int, String?, Int, String, Unit> {

  override fun invoke(
    p1: Int,
    p2: String?,
    index: Int,
    p4: String,
  ) {
    screen
      .getConsumptionViewModel()
      .accountUi
      .selectAccount
      .accept(accounts[index])
    screen.getConsumptionViewModel().selection.position = index
  }
}
