/*
 * Sends an analytics event, then passes the presenter a trigger event named
 * understandingBillWarning with a null second argument for sendTriggerEvent.
 */
package app.action

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

class UnderstandingBillTrigger(var presenter: BillBreakdownViewModel) : (Unit) -> Unit {
    public override operator fun invoke(it: Unit) {
        BillingEventSender.sendEvent("T3IAGX")
        var spendBreakdownModel =
            TriggerEventCommonModel("understandingBillWarning", null)
        presenter!!.sendTriggerEvent(spendBreakdownModel)
    }
}
