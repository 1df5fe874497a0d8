/*
 * Sends an analytics event, then passes the presenter a trigger event named SubsidySchemes with a
 * null second argument for sendTriggerEvent.
 */
package app.action

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

class SubsidySchemesTrigger(var presenter: BillBreakdownViewModel) : (Unit) -> Unit {
    public override operator fun invoke(it: Unit) {
        BillingEventSender.sendEvent("W4GHWX")
        var spendBreakdownModel =
            TriggerEventCommonModel("SubsidySchemes",
            null
        )
        presenter!!.sendTriggerEvent(spendBreakdownModel)
    }
}
