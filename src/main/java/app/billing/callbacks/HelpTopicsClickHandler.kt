/*
 * On each call, sends a billing event and then tracks a help-and-support button event with the
 * screen's analytics page id, event name and category. The argument is ignored and Unit is
 * returned.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.Tracking

class HelpTopicsClickHandler(private val screen: RequestForBillApprovedScreen) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any  {
        BillingEventSender.sendEvent("XEPK9W")
        Tracking.track(
            ButtonEvent(
                "browse_help&support_topics",
                "h1HYu2",
                "Open and close electricity",
                screen.analyticsPageId,
                screen.analyticsEventName,
                screen.analyticsCategory
            )
        )
        return Unit
    }
}
