/*
 * Error event whose name and id come from the given ErrorType; no label is passed to ButtonEvent.
 */
package analytics.event

class ErrorPageEvent(
    pageCategory: String,
    pageId: String,
    pageName: String,
    errorType: ErrorType,
    errorCode: String? = null,
    errorMsg: String
) : ButtonEvent(
    name = errorType.eventName,
    eventId = errorType.eventId,
    pageId = pageId,
    pageName = pageName,
    pageCategory = pageCategory
) {
    /**
     * errorCode defaults to null and is passed on unchanged.
     */
    init {
        setAttribute("error_code", errorCode)
        setAttribute("error_message", errorMsg)
    }
}
