/*
 * Defines a page view event in the "move_in" category, optionally tagged with a status attribute.
 */
package app.analytics

import analytics.event.PageViewEvent

/**
 * 搬家相关页面事件
 */
open class MovePageEvent(
    pageId: String,
    pageName: String,
    status: String? = null
) : PageViewEvent(
    pageId = pageId,
    pageName = pageName,
    pageCategory = "move_in"
){
    init {
        // A null status sets no attribute at all.
        status?.let {
            setAttribute(MoveInConstants.ATTR_MOVE_IN_STATUS, it)
        }
    }

    companion object
}
