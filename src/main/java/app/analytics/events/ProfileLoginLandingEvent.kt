/*
 * A login click event fixed to the residential landing page, using the companion's page id and
 * name.
 */
package app.analytics.events


class ProfileLoginLandingEvent(name: String, eventId: String, btnType: String) : ProfileLoginClickEvent(name, eventId, btnType, buttonPageId, buttonPageName) {
    companion object {
        const val buttonPageName = "profile_login_residential_landing"
        const val buttonPageId = "cB5fsq"
    }
}
