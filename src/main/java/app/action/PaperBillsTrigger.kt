/*
 * Passes the host a paperBillsWindow trigger event whose second field is null, without sending any
 * analytics event.
 */
package app.action

import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

class PaperBillsTrigger(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val headBanner = TriggerEventCommonModel("paperBillsWindow", null)
        host.sendTriggerEvent(headBanner)
    }
}
