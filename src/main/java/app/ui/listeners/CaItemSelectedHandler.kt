/*
 * Handles a chosen CA model by emitting its CA number on caSubject. It also stores the address
 * both as the submit request's postal address and in the profile name label.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class CaItemSelectedHandler(private val screen: FITApplicationFormScreen) : (
    FITCAListResponse.FITCAListModel.FITCAModel
) -> Unit {

    override fun invoke(accountItem: FITCAListResponse.FITCAListModel.FITCAModel) {

        screen.caSubject.accept(accountItem.ca)
        val address = accountItem.address
        screen.fitSubmitReq.postalAddress = address
        screen.binding.profileForm.nameLabel.text = address
    }


}
