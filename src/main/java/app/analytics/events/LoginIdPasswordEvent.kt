/*
 * A login click event tied to one fixed page, whose id and name come from the companion; isEnabled
 * is passed on as testFramework.
 */
package app.analytics.events

import analytics.event.EventType

class LoginIdPasswordEvent(
    name: String,
    eventId: String,
    btnType: String,
    eventType: EventType = EventType.BTN,
    isEnabled: Boolean? = null,
) : ProfileLoginClickEvent(name, eventId, btnType, buttonPageId, buttonPageName, eventType = eventType, testFramework = isEnabled){
    companion object {
        const val buttonPageName = "profile_login_login_with_id_and_password"
        private const val buttonPageId = "4X9JPA"
    }
}
