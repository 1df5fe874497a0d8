/*
 * Reports the subsidy help-topic action on the approved bill request screen. It first sends a
 * fixed code through BillingEventSender, then a ButtonEvent whose page details are read from the
 * screen.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.Tracking

class SubsidyHelpTopicClickLambda(val screen: RequestForBillApprovedScreen) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("FONY13")
        Tracking.track(
            ButtonEvent(
                "browse_help&support_topics",
                "h1TCM2",
                "Subsidy and support",
                screen.analyticsPageId,
                screen.analyticsEventName,
                screen.analyticsCategory
            )
        )
    }
}
