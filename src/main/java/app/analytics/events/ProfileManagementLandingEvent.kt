/*
 * A profile management click event fixed to the landing page; its page id stays private to the
 * companion.
 */
package app.analytics.events


class ProfileManagementLandingEvent(name: String, eventId: String, btnType: String) : ProfileManagementClickEvent(name, eventId, btnType, buttonPageId1, buttonPageName1) {
    companion object {
        const val buttonPageName1 = "profile_management_landing"
        private const val buttonPageId1 = "Y1bug3"
    }
}
