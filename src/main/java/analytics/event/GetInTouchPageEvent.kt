/*
 * Support-button event with a fixed name, id and "Get in touch" label, plus the caller's page
 * fields.
 */
package analytics.event

class GetInTouchPageEvent(
    pageCategory: String,
    pageId: String,
    pageName: String
) : ButtonEvent(
    name = "get_help_and_support",
    eventId = "2PsMqc",
    label = "Get in touch",
    pageCategory = pageCategory,
    pageId = pageId,
    pageName = pageName
)
