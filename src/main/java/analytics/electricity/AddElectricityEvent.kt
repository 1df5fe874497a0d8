/*
 * Builds a ButtonEvent whose category is always "add_electricity", passing every other argument
 * through unchanged, and then copies any extra key-value pairs into the inherited data map.
 */
package analytics.electricity

import analytics.event.ButtonEvent
import analytics.event.EventType
import java.util.HashMap

open class AddElectricityEvent(
    name: String,
    eventId: String,
    linkUrl: String?,
    pageId: String,
    pageName: String,
    positionName: String? = null,
    eventType: EventType = EventType.BTN,
    isFamilyMember: Boolean? = null,
    data: HashMap<String, String>? = null
) : ButtonEvent(name, eventId, linkUrl, pageId, pageName,"add_electricity",positionName,eventType,isFamilyMember){
    init {
        if (data != null){
            // The superclass constructor has already run, so the inherited map exists; a null data
            // argument leaves it as built.
            this.data.putAll(data)
        }
    }

    companion object
}
