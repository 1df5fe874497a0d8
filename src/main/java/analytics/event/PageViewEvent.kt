/*
 * A page view event with a fixed name, id and trigger.
 */
package analytics.event

open class PageViewEvent(pageId: String, pageName: String, pageCategory: String) :
    BasicEvent(
        name = "page_view",
        eventId = "RnCGip",
        objectDimension = "page",
        triggerType = "On page shown"
    ) {
    /**
     * The page keys are added after the base init, and event_category is added last.
     */
    init {
        val data = HashMap<String, String>()
        data["page_category"] = pageCategory
        data["page_id"] = pageId
        data["page_name"] = pageName
        this.data.putAll(data)
        setAttribute("event_category", "pageview")
    }

    companion object {
    }
}
