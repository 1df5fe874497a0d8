/*
 * Page view event that passes page id and name to PageViewEvent with the fixed "profile_creation"
 * string.
 */
package app.analytics.events

import analytics.event.PageViewEvent

open class ProfileCreationPageView(
        pageId: String,
        pageName: String

) : PageViewEvent(pageId, pageName, "profile_creation")
