/*
 * Back-button analytics event with a fixed name, event id and "Back" label, plus the caller's page
 * fields.
 */
package analytics.event

class BackPageEvent(
    pageCategory: String,
    pageId: String,
    pageName: String
) :
    ButtonEvent(
        name = "back_to_previous_step",
        eventId = "7fcjDV",
        label = "Back",
        pageCategory = pageCategory,
        pageId = pageId,
        pageName = pageName
    )
