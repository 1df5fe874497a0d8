/*
 * A ButtonEvent whose constructor forwards all five arguments and adds "eBilling" as the sixth.
 */
package app.analytics.events

import analytics.event.ButtonEvent

class BillingPageEvent(name: String, eventId: String, btnType: String, pageId: String, pageName: String) : ButtonEvent(name, eventId, btnType, pageId, pageName, "eBilling") {
    companion object
}
