/*
 * Copies the submit page labels from the first item of a summary form model onto the screen's
 * fitSubmitReq, field by field, when invoked as a callback with that model's data.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITSummaryFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitSubmitRequestMapper(private val screen: FITApplicationFormScreen) : (ClpFITSummaryFormModel.Data) -> Unit {
    override fun invoke(data: ClpFITSummaryFormModel.Data) {
        // items must be non-null and non-empty: a null list throws NullPointerException from !!,
        // and an empty one throws IndexOutOfBoundsException from [0]. Extra items are ignored, and
        // each assignment overwrites what fitSubmitReq held before.
        data.fitSubmitPageModelList.items!![0].let { m ->
            screen.fitSubmitReq.submitPageTitle = m.submitPageTitle
            screen.fitSubmitReq.part1Title = m.part1Title
            screen.fitSubmitReq.edit = m.edit
            screen.fitSubmitReq.registeredCustomerNameEN = m.registeredCustomerNameEN
            screen.fitSubmitReq.registeredCustomerNameZH = m.registeredCustomerNameZH
            screen.fitSubmitReq.emailAddress = m.emailAddress
            // The summary's installationLocation is stored in installationLocationSummary, not in
            // a field of the same name.
            screen.fitSubmitReq.installationLocationSummary = m.installationLocation
            screen.fitSubmitReq.capacity = m.capacity
            screen.fitSubmitReq.totalCapacity = m.totalCapacity
            screen.fitSubmitReq.renewableTechnology = m.renewableTechnology
            screen.fitSubmitReq.electricityOutput = m.electricityOutput
            screen.fitSubmitReq.installationCompletion = m.installationCompletion
            screen.fitSubmitReq.gridConnectionAgreementRefNo = m.gridConnectionAgreementRefNo
            screen.fitSubmitReq.part3Title = m.part3Title
            screen.fitSubmitReq.installRenewableEnergy = m.installRenewableEnergy
        }
    }
}
