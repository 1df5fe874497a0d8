/*
 * A profile creation click event fixed to the landing page; only name, event id and button type
 * vary.
 */
package app.analytics.events


class ProfileCreationLandingEvent(name: String, eventId: String, btnType: String) : ProfileCreationClickEvent(name, eventId, btnType, buttonPageId, buttonPageName) {
    companion object {
        const val buttonPageName = "profile_creation_landing"
        const val buttonPageId = "aSN1WI"
    }
}
