/*
 * Ignores its Unit argument, sends a billing event with a fixed code, and then passes the screen's
 * analytics category, page id and event name to postGlideRequest.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.BillingEventSender
import app.analytics.UiHelpers as StyleUtils

class LogAndExportAction(private val screen: RequestForBillApprovedScreen) : (Unit) -> Unit {

    override fun invoke(model: Unit) {
        BillingEventSender.sendEvent("BJLVAB")
        StyleUtils.postGlideRequest(
            screen.analyticsCategory,
            screen.analyticsPageId,
            screen.analyticsEventName
        )
    }
}
