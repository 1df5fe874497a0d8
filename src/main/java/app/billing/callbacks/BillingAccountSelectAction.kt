/*
 * Handles a tap on an account row by pushing that account into the selection view model's
 * accountSelection, then calling notifyDataSetChanged so every row is redrawn.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen

class BillingAccountSelectAction(private val screen: BillingTransactionPrintSelectAccountScreen) : (BillingAccountModel, Int) -> Unit {
    override fun invoke(accountItem: BillingAccountModel, position: Int) {
        screen.viewModel.selectionViewModel.accountSelection.accept(accountItem)
        screen.adapter?.notifyDataSetChanged()
    }
}
