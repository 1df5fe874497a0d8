/*
 * Turns global alert items into home alert sections and keeps only the items whose display setting
 * matches the session's login state. Each kept item becomes a HomeAlert that carries the
 * presenter's router together with the alert's subject, description, colors, path and scheduled
 * start.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.splash.models.GlobalAlertDataModelItem

class HomeAlertMapper(private val owner: HomePresenter) : Function1<List<GlobalAlertDataModelItem>, List<SectionComponent.HomeAlert>> {
    override fun invoke(p1 : List<GlobalAlertDataModelItem>): List<SectionComponent.HomeAlert> {
        // Only alerts meant for the current login state are shown
        val filtered =
            if (owner.sessionRef.isLoggedIn()) {
                // An item whose isShowApp holds both post-login and pre-login passes in either
                // login state.
                p1.filter { it.isShowApp.contains("post-login") }
            } else {
                p1.filter { it.isShowApp.contains("pre-login") }
            }
        if (filtered.isEmpty()) {
            return emptyList()
        }
        return filtered.map { alert ->
            SectionComponent.HomeAlert(owner.routerRef, alert.subject, alert.description.html, alert.description.json, alert.getAlertColor(), alert.alertBoxColor, alert.path, alert.scheduleStartDateTime)
        }
    }
}
