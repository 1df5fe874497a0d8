/*
 * Updates the bill outstanding amount list from a pair of a contract account string and its
 * matching items. The account string picks the data source. A non-empty string shows the given
 * items; an empty string falls back to the full list held in the view model's accountsState. The
 * same list goes both to the screen's account adapter and to the visibleAccounts output.
 */
package app.billing.callbacks

import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel as BillItemModel
import com.belvavex.clp_revamp.modules.billing.screen.isNewStyle
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen

class BillOutstandingAmountHandler(
    private val holder: MoveInItemViewHolder,
    private val screen: BillingPaymentScreen
) : Function1<Pair<String, List<BillItemModel>?>, Unit> {

    override fun invoke(pair: Pair<String, List<BillItemModel>?>) {
        val ca = pair.first
        val items = pair.second
        val billOutstandingAmountView = holder.rootView as BillOutstandingAmountView
        // 0 and 8 are Android's VISIBLE and GONE. For example, account "123" with an empty list
        // shows the no-data label, and any other case hides it.
        billOutstandingAmountView.binding.billingAccountNoDataFound.setVisibility(if (ca.length > 0 && items!!.isEmpty()) 0 else 8)
        if (ca.length > 0) {
            // When the account string is non-empty the item list must be non-null, or `!!` throws
            // NullPointerException. Both branches submit the same list, so an empty result clears
            // the adapter.
            if (items!!.isNotEmpty()) {
                screen.accountAdapter?.submitItems(items, screen.featureToggles.isNewStyle)
                screen.viewModel.output.visibleAccounts.accept(items)
            } else {
                screen.accountAdapter?.submitItems(pair.second!!, screen.featureToggles.isNewStyle)
                screen.viewModel.output.visibleAccounts.accept(pair.second!!)
            }
        } else {
            // An empty account string means no filter, so the list is restored from the stored
            // accounts state. A null state is given to the adapter as an empty list.
            @Suppress("UNCHECKED_CAST")
            val items2 = screen.viewModel.output.accountsState.value.get() as List<BillItemModel>?
            screen.accountAdapter?.submitItems(items2 ?: ArrayList(), screen.featureToggles.isNewStyle)
            screen.viewModel.output.visibleAccounts.accept(screen.viewModel.output.accountsState.value.get())
        }
    }
}
