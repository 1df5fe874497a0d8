/*
 * Saves the tapped tab index as the user info service's selectedDocumentTypeIndex, then passes the
 * screen's router to a_2.p.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen

class TabIndexSelectHandler(private val screen: FITAppFormSummaryScreen) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        screen.userInfoService.selectedDocumentTypeIndex = index
        kotlin.collections.a_2.p(screen.router)
    }
}
