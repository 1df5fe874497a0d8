/*
 * Defines a button event fixed to the "move_in" page category, where category becomes the label
 * and subCategory the value.
 */
package app.analytics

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
    name = name,
    eventId = eventId,
    label = category,
    pageId = pageId,
    pageName = pageName,
    pageCategory = "move_in",
    value = subCategory,
    eventType = eventType,
    isChecked = b1
) {
    init {
        // Extra pairs are merged into the inherited data after the parent is built; a null map
        // adds nothing.
        map?.let { data.putAll(it) }
    }

    companion object
}
