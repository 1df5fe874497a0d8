/*
 * Reports one action on the approved bill request screen in two ways: a fixed code through
 * BillingEventSender, then a ButtonEvent through Tracking.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.Tracking

class BillsHelpTopicClickLambda(val screen: RequestForBillApprovedScreen) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("204TPU")
        // The page id, event name and category are read from the screen at call time, so they
        // match whatever that screen reports elsewhere.
        Tracking.track(
            ButtonEvent(
                "browse_help&support_topics",
                "h9Tch1",
                "Bills, payment and tariffs",
                screen.analyticsPageId,
                screen.analyticsEventName,
                screen.analyticsCategory
            )
        )
    }
}
