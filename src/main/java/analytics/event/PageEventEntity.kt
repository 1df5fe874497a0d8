/*
 * Page identifiers for one analytics screen; the optional event fields stay null for plain page
 * views.
 */
package analytics.event

data class PageEventEntity(
    val pageCategory: String,
    val pageId: String,
    val pageName: String,
    val eventName: String? = null,
    val eventAction: String? = null,
    val eventId: String? = null
) {
    /**
     * Replaces the generated toString and labels the output EventEntity.
     */
    override fun toString(): String =
        "EventEntity(pageCategory=$pageCategory, pageId=$pageId, pageName=$pageName, eventName=$eventName, eventAction=$eventAction, eventId=$eventId)"
}
