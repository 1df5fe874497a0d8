/*
 * Handles a new account being chosen in the transaction history view. It sends an analytics event
 * and refreshes the transaction adapter. It then shows either the account or a localized default
 * label, reloads the transaction history from page 1 and closes any open popup window.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils

class BillingPaymentUpdateHandler(
    private val holder: MoveInItemViewHolder,
    private val screen: BillingPaymentScreen
) : Function1<String?, Unit> {

    override fun invoke(account: String?) {
        BillingEventSender.sendEvent("UBMH6T", modifier = " ")
        // adapter refresh
        screen.transactionAdapter?.notifyDataSetChanged()
        val root = holder.rootView as BillTransactionHistoryView
        // A null or empty account shows the localized default string instead of blank text.
        if (account.isNullOrEmpty()) {
            root.binding.accountText.setText(LanguageStrings.getString(2131760000))
        } else {
            root.binding.accountText.setText(account)
        }
        // The history restarts at page 1 because the selected account changed.
        screen.viewModel.loadTransactionHistory(1, screen.disposeBag)
        val popupWindow = PopupWindowHelperUtils.popupWindow
        // The popup is looked up at the time of the call and may be absent, so dismiss is skipped
        // when it is null.
        popupWindow?.dismiss()
    }
}
