/*
 * Button click event that passes its five arguments to ButtonEvent, adding the fixed string
 * "profile_creation" last.
 */
package app.analytics.events

import analytics.event.ButtonEvent

open class ProfileCreationClickEvent (
    name: String,
    eventId: String,
    btnType: String,
    pageId: String,
    pageName: String
): ButtonEvent(name, eventId, btnType, pageId, pageName, "profile_creation")
