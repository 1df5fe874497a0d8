/*
 * Builds a button analytics event that always passes the fixed string "payment" to its base and
 * defaults its type to EventType.BTN.
 */
package actions

import analytics.event.ButtonEvent
import analytics.event.EventType

class PaymentEvent(
    name: String,
    eventId: String,
    btnType: String,
    pageId: String,
    pageName: String,
    eventType: EventType = EventType.BTN,
    isSuccess: Boolean? = null,
) : ButtonEvent(
    name,
    eventId,
    btnType,
    pageId,
    pageName,
    "payment",
    eventType = eventType,
) {
    companion object
}
