/*
 * Sends a billing analytics event, then passes the host a paperBillsWindow trigger event whose
 * second field is null.
 */
package app.action

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

class PaperBillsTrackTrigger(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("JNLT5F")
        val headBanner = TriggerEventCommonModel("paperBillsWindow", null)
        host.sendTriggerEvent(headBanner)
    }
}
