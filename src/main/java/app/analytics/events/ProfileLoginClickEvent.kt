/*
 * Button event for the profile login flow: constructor values go to ButtonEvent in order, with
 * "profile_login" inserted after pageName. Optional extra entries are then copied into the
 * inherited data map.
 */
package app.analytics.events

import analytics.event.ButtonEvent
import analytics.event.EventType

open class ProfileLoginClickEvent(
    name: String,
    eventId: String,
    btnType: String? = null,
    pageId: String,
    pageName: String,
    linkTo: String? = null,
    eventType: EventType = EventType.BTN,
    extra: HashMap<String, String>? = null,
    testFramework: Boolean? = null

) : ButtonEvent(
    name,
    eventId,
    btnType,
    pageId,
    pageName,
    "profile_login",
    linkTo,
    eventType,
    testFramework
) {
    init {
        // The superclass constructor has already run here, so data holds ButtonEvent's entries
        // first; a null extra adds nothing.
        extra?.let {
            this.data.putAll(it)
        }
    }

    companion object {

    }
}
