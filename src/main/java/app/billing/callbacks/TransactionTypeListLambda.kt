/*
 * Loads the given list into the filter screen's transaction type adapter and opens it in a popup
 * anchored to the transaction type spinner.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

class TransactionTypeListLambda(val screen: BillingTransactionHistoryFilterScreen) : (Any) -> Unit {
    override fun invoke(list: Any) {
        screen.transactionTypeAdapter.items = list as List<String>
        // The adapter is notified before the popup opens so that it shows the new items rather
        // than the previous list.
        screen.transactionTypeAdapter.notifyDataSetChanged()
        PopupWindowHelperUtils.showDialogWindows(screen.requireActivity(),screen.binding.transactionTypeSpinner,screen.transactionTypeAdapter)
    }
}
