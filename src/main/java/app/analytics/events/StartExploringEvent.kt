/*
 * A profile creation click event for one fixed button, where every value comes from the companion
 * and only isNewFlow varies, choosing newFlowId or oldFlowId as page id.
 */
package app.analytics.events


class StartExploringEvent(isNewFlow: Boolean) : ProfileCreationClickEvent(
    name = btnName,
    eventId = btnId,
    btnType = btnType,
    pageId = if (isNewFlow) newFlowId else oldFlowId,
    pageName = pagePath
) {
    companion object {
        private val btnName = "start_exploring"
        private val btnType = "Start exploring"
        private val btnId = "rxHKXj"
        private val pagePath = "profile_creation_welcome_page"
        private val newFlowId = "NMV9dN"
        private val oldFlowId = "pKIThY"
    }
}
