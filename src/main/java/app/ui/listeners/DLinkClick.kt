/*
 * Click handler that opens a link through the form screen, choosing it from the screen's current
 * submit request rather than from the clicked text.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class DLinkClick(
    private val screen: FITApplicationFormScreen,
    private val item: ClpFITAppFormModel.Data.FitApplicationSecondAndThirdPartModelList.Item
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // A buildType of "03" replaces the item's dLinkAddress with the screen-wide
        // fixedLinkAddress.
        screen.openLink(if (screen.fitSubmitReq.buildType == "03") screen.fixedLinkAddress else item.dLinkAddress)
    }
}
