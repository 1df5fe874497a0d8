/*
 * Click handler for a second- or third-part form item; the clicked text is ignored and the item's
 * cLinkAddress is opened through the screen's openLink.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class CLinkClick(
    private val screen: FITApplicationFormScreen,
    private val item: ClpFITAppFormModel.Data.FitApplicationSecondAndThirdPartModelList.Item
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.openLink(item.cLinkAddress)
    }
}
