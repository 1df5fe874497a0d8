/*
 * Returns the text typed into the outstanding-amount view held by a move-in view holder.
 */
package app.billing.callbacks

import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import analytics.event.BillingEventSender

class BillOutstandingAmountReader(private val holder: MoveInItemViewHolder) : (Unit) -> String {

    override fun invoke(input: Unit): String {
        val view = holder.rootView as BillOutstandingAmountView
        val text = view.binding.amountInput.text.toString()
        // The analytics event is sent only when the text is non-empty; an empty string is still
        // returned.
        if (text.length > 0) {
            BillingEventSender.sendEvent("AP6A8G")
        }
        return text
    }
}
