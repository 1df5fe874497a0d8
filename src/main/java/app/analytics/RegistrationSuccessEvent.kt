/*
 * Builds a page-load analytics event for a successful registration, tagging it with a success
 * status and with a channel of mobile number or email address, chosen by the constructor flag.
 */
package app.analytics

import app.analytics.events.ProfileCreationPageView

class RegistrationSuccessEvent(isMobileRegistration: Boolean) :
    ProfileCreationPageView(PAGE_ID, SUB_PAGE_ID) {
    companion object {
        private const val PAGE_ID = "PFbQQW"
        private const val SUB_PAGE_ID = "registration_success"
        private const val EVENT_CATEGORY = "event_category"
    }

    init {
        // event category
        setAttribute(EVENT_CATEGORY, "pageload")
        // status
        setAttribute("registration_status", "success")
        // channel
        setAttribute("registration_channel", if (isMobileRegistration) "mobile_number" else "email_address")
    }
}
