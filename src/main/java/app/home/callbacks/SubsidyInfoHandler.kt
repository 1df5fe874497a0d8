/*
 * Shows or hides the subsidy section from a subsidy response. A missing or empty list hides it.
 * Otherwise an analytics event is sent, the adapter gets every entry but the last, and the last
 * entry's total is shown as a dollar amount.
 */
package app.home.callbacks

import analytics.event.BillingEventSender
import android.view.View
import com.belvavex.clp_revamp.modules.billing.models.GovSubsidyInfoResponse
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

class SubsidyInfoHandler(private val screen: ElecBillScreen) : (GovSubsidyInfoResponse) -> Unit {
    override fun invoke(result: GovSubsidyInfoResponse) {
        if (result.data?.subsidyData.isNullOrEmpty()) {
            screen.binding.bodyView.subsidyContainer.visibility = View.GONE
        } else {
            BillingEventSender.sendEvent("SG8MF9")
            screen.binding.bodyView.subsidyContainer.visibility = View.VISIBLE
            // The list shows every entry but the last; the last one carries the total.
            val subsidyData = result.data?.subsidyData?.subList(0, result.data?.subsidyData?.size!! - 1)
            if (subsidyData != null) {
                screen.subsidyAdapter?.apply {
                    items = subsidyData
                    notifyDataSetChanged()
                }
            }

            result.data?.subsidyData?.lastOrNull()?.let {
                screen.binding.bodyView.subsidyTotal.text = it.total?.toDollarString() ?: ""
            }
        }
    }
}
