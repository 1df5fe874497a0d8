/*
 * On each call, sends a billing event and then tracks a set-up-autopay page event with the
 * screen's analytics page id and event name. The argument is ignored and Unit is returned.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import app.analytics.events.BillingPageEvent
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import analytics.event.Tracking

class SetUpAutoPayClickHandler(private val screen: RequestForBillApprovedScreen) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any  {
        BillingEventSender.sendEvent("IOL5GT")
        Tracking.track(
            BillingPageEvent(
                "set_up_auto_pay",
                "6gtHob",
                "Set up Autopay",
                screen.analyticsPageId,
                screen.analyticsEventName
            )
        )
        return Unit
    }
}
