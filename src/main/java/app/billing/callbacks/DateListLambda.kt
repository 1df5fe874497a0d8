/*
 * Loads the given list into the filter screen's date adapter and shows that adapter in a popup
 * anchored to the date spinner.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

class DateListLambda(val screen: BillingTransactionHistoryFilterScreen) : (Any) -> Unit {
    override fun invoke(list: Any) {
        // A non-List argument throws here. Element types are not checked, so non-String items
        // would fail only when the adapter reads them.
        screen.dateAdapter.items = list as List<String>
        screen.dateAdapter.notifyDataSetChanged()

        PopupWindowHelperUtils.showDialogWindows(
            screen.requireActivity(),
            screen.binding.dateSpinner,
            screen.dateAdapter
        )
    }
}
