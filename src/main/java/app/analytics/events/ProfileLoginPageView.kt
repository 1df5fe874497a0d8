/*
 * Page view event tagged "profile_login" that can also record a login_type attribute.
 */
package app.analytics.events

import analytics.event.PageViewEvent

open class ProfileLoginPageView(
    pageId: String,
    pageName: String,
    isIndustrial: Boolean? = null
) : PageViewEvent(pageId, pageName, "profile_login") {

    init {
        // True sets "Business", false sets "Residential", and null leaves login_type unset.
        isIndustrial?.let {
            setAttribute("login_type", if (it) "Business" else "Residential")
        }

    }

}
