package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

/**
 * Invoked with the raw filter value and its display label for the transaction type filter.
 */
class FilterValueSelectedLambda(val screen: BillingTransactionHistoryFilterScreen) :
    (String, String) -> Unit {
    override fun invoke(value: String, showString: String) {

        // The spinner shows the display label while the relay gets the raw value, so the two can
        // differ.
        screen.binding.transactionTypeSpinner.setText(showString)
        screen.viewModel.filterState.valueRelay.accept(value)
        // Dismissed after the state update; does nothing when no popup is open.
        PopupWindowHelperUtils.popupWindow?.dismiss()

    }
}
