package app.analytics2

import analytics.event.ButtonEvent
import analytics.event.EventType

/**
 * 搬家相关事件
 */
open class MoveInEvent(
    name: String,
    eventId: String,
    category: String?,
    pageId: String,
    pageName: String,
    subCategory: String? = null,
    eventType: EventType = EventType.BTN,
    b1: Boolean? = null,
    map: HashMap<String, String>? = null
) : ButtonEvent(
    eventName = name,
    eventId = eventId,
    eventCategory = category,
    pageId = pageId,
    pageName = pageName,
    mapName = "move_in",
    eventSubCategory = subCategory,
    eventType = eventType,
    b1 = b1
) {
    /**
     * Entries from map are added to data after the ButtonEvent constructor has run. A null map
     * adds nothing.
     */
    init {
        map?.let { data.putAll(it) }
    }

    companion object
}
