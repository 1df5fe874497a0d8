/*
 * A profile creation click event on the email or mobile setup page, chosen by isMobile, that also
 * records the entered form values.
 */
package app.analytics.events


class ProfileCreationSetupEvent(name: String, eventId: String, btnType: String, isMobile: Boolean, title: String? = null, fullName: String? = null, mobileNumber: String? = null, email: String? = null) : ProfileCreationClickEvent(name, eventId, btnType, if (isMobile) buttonPageId2 else buttonPageId, if (isMobile) buttonPageName2 else buttonPageName) {
    companion object {
        const val buttonPageName = "profile_creation_email_setup"
        const val buttonPageId = "SXElqO"
        const val buttonPageName2 = "profile_creation_mobile_setup"
        const val buttonPageId2 = "eKPI25"
    }
    /**
     * Runs after the superclass is built, storing the four optional values under title, name,
     * mobile and email; nulls are passed to setAttribute unchanged.
     */
    init{
        setAttribute("title", title)
        setAttribute("name", fullName)
        setAttribute("mobile", mobileNumber)
        setAttribute("email", email)
    }
}
