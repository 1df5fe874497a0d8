/*
 * Fills the screen's summary request holder from the first thank-you page item, copying texts and
 * link addresses through setters and turning the two image paths into full addresses.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITThankPageFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitThankPageBinder(private val screen: FITApplicationFormScreen) : (ClpFITThankPageFormModel.Data) -> Unit {
    override fun invoke(data: ClpFITThankPageFormModel.Data) {
        // Both the model list and its items must be present, and items must be non-empty.
        // Otherwise !! throws NullPointerException or [0] throws IndexOutOfBoundsException before
        // any setter runs.
        data.fitThankPageModelList!!.items!![0].let { m ->
            screen.summaryHolder.summaryReq.setAppNum(m.appNum)
            screen.summaryHolder.summaryReq.setResidentialText(m.residentialText)
            screen.summaryHolder.summaryReq.setResidentialText(m.residentialText)
            screen.summaryHolder.summaryReq.setAppTipsAndNumber(m.appTipsAndNumber)
            screen.summaryHolder.summaryReq.setPageTitle(m.pageTitle)
            screen.summaryHolder.summaryReq.setBackButtonText(m.backButtonText)
            screen.summaryHolder.summaryReq.setBusinessText(m.businessText)
            screen.summaryHolder.summaryReq.setResidentialLinkUrl(m.residentialLinkUrl)
            screen.summaryHolder.summaryReq.setBusinessLinkUrl(m.businessLinkUrl)
            screen.summaryHolder.summaryReq.setPurchasingErc(m.purchasingErc)
            screen.summaryHolder.summaryReq.setEbillLinkUrl(m.ebillLinkUrl)
            // The image path is appended to a fixed proxy prefix. When imageUrl or its path is
            // null, the empty fallback leaves only the prefix, and the e-bill image below follows
            // the same rule.
            screen.summaryHolder.summaryReq.setImageUrl("https://api.energy-portal.example/ts1/mobile-proxy/" + (m.imageUrl?.path ?: ""))
            screen.summaryHolder.summaryReq.setEbillImage("https://api.energy-portal.example/ts1/mobile-proxy/" + (m.ebillImage?.path ?: ""))
        }
    }
}
