package analytics.event

/**
 * The event name, id and action are fixed. Only the page fields come from the caller.
 */
class GetInTouchPageEvent(
    pageCategory: String,
    pageId: String,
    pageName: String
) : ButtonEvent(
    eventName = "get_help_and_support",
    eventId = "2PsMqc",
    eventAction = "Get in touch",
    pageCategory = pageCategory,
    pageId = pageId,
    pageName = pageName
)
