/*
 * A button event that fixes its category to "account_association" and passes every other argument
 * on to ButtonEvent unchanged. Any extra key-value pairs are merged into the inherited data map
 * once the parent is built.
 */
package app.events

import analytics.event.ButtonEvent
import analytics.event.EventType

open class AccountAssociationEvent(
        name: String,
        eventId: String,
        pageLoadTime: String?,
        pageId: String,

        pageName: String,

        action: String? = null,
        eventType: EventType = EventType.BTN,
        pageLoadError: Boolean? = null,

        extras: HashMap<String, String>? = null
) : ButtonEvent(
        name,
        eventId,
        pageLoadTime,
        pageId,

        pageName,
        "account_association",

        action,
        eventType,
        pageLoadError
){
    init {
        // Runs after the ButtonEvent constructor, so extras can overwrite keys the parent already
        // put in data; a null extras map adds nothing.
        extras?.let { extras -> data.putAll(extras) }
    }

    companion object
}
