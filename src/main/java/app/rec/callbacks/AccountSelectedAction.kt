/*
 * Handles a choice in the account-number spinner: it copies the chosen item's ca into the screen's
 * request as caNo, hides the account-number error text and refreshes the expiry backgrounds.
 */
package app.rec.callbacks

import android.view.View
import app.ui.binding.ProductFormBinding
import com.belvavex.clp_revamp.modules.common.adapter.AccountListAdapter
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class AccountSelectedAction(private val screen: RecPurchaseFormScreen) : (Int, AccountListAdapter.Item?, Int, AccountListAdapter.Item) -> Unit {
    override fun invoke(oldIndex: Int, oldItem: AccountListAdapter.Item?, newIndex: Int, item: AccountListAdapter.Item) {
        // The value is not stored when the screen has no request.
        screen.request?.caNo = item.ca
        val formBinding = screen.binding.trailingIcon as ProductFormBinding
        formBinding.accountNumberErrorTv.visibility = View.GONE
        screen.refreshExpiryBackgrounds()
    }
}
