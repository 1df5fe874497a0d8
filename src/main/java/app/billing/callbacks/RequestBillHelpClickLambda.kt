/*
 * Reports the help-and-support action on the approved bill request screen through
 * BillingEventSender and then as a ButtonEvent through Tracking.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.Tracking

class RequestBillHelpClickLambda(val screen: RequestForBillApprovedScreen) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("YCWZ8G")
        Tracking.track(
            ButtonEvent(
                "browse_help&support",
                "9Q7M9c",
                screen.binding.fourthLabel.text.toString(),
                screen.analyticsPageId,
                screen.analyticsEventName,
                screen.analyticsCategory
            )
        )
    }
}
