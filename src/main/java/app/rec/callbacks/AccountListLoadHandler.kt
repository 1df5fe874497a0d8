/*
 * Fills the account-number spinner of the purchase form from a loaded list of accounts, then wires
 * the spinner so that picking an entry runs AccountSelectedAction on the same screen. Each call
 * builds a new adapter and attaches every listener again.
 */
package app.rec.callbacks

import app.ui.binding.ProductFormBinding
import com.belvavex.clp_revamp.modules.common.adapter.AccountListAdapter
import com.belvavex.clp_revamp.modules.rec.models.RECCAModel
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class AccountListLoadHandler(private val screen: RecPurchaseFormScreen) : (List<RECCAModel>) -> Unit {
    override fun invoke(accounts: List<RECCAModel>) {
        val items = mutableListOf<AccountListAdapter.Item>()
        // Makes one Item per account, in list order, from its caNo and address; an empty list
        // leaves the spinner with no entries.
        for (item in accounts) {
            items.add(AccountListAdapter.Item(item.caNo, item.address))
        }

        val adapter = AccountListAdapter((screen.binding.trailingIcon as ProductFormBinding).spinnerAccountNumber)
        adapter.setItems(items)
        (screen.binding.trailingIcon as ProductFormBinding).spinnerAccountNumber.setOnSpinnerOutsideTouchListener(SpinnerDismissListener(screen, 1))
        (screen.binding.trailingIcon as ProductFormBinding).spinnerAccountNumber.setSpinnerAdapter(adapter)
        (screen.binding.trailingIcon as ProductFormBinding).spinnerAccountNumber.setOnSpinnerItemSelectedListener(AccountSelectedAction(screen))
    }
}
