/*
 * Maps the row's type code to an action name passed with the item: 1 logs an analytics event and
 * then sends "PayBill", and 0 sends "ViewDetails".
 */
package app.billing.adapters

import android.view.View
import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel

class BillingClickListener(private val itemClickListener: (BillingSummaryCAModel, String) -> Unit,private val item: BillingSummaryCAModel, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                BillingEventSender.sendEvent("QNFTNG")
                itemClickListener.invoke(item, "PayBill")
            }
            0 -> {
                itemClickListener.invoke(item, "ViewDetails")
            }

            else -> {
                // Any other code, for example 2 or -1, sends "ViewGroupBill".
                itemClickListener.invoke(item, "ViewGroupBill")
            }
        }
    }
}
