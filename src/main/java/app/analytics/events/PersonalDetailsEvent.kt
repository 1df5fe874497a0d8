/*
 * A profile management click event fixed to the personal details page, with page id and name from
 * the companion.
 */
package app.analytics.events


class PersonalDetailsEvent(name: String, eventId: String, btnType: String) : ProfileManagementClickEvent(name, eventId, btnType, buttonPageId, buttonPageName) {
    companion object {
        const val buttonPageName = "profile_management_personal_details"
        private const val buttonPageId = "108CmX"
    }
}
