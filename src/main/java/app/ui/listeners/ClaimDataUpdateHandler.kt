/*
 * Stores incoming form data on the summary screen as clpFITAppFormData. A null argument throws
 * NullPointerException at the !! and leaves the stored value unchanged.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen

class ClaimDataUpdateHandler(private val screen: FITAppFormSummaryScreen) :
    Function1<ClpFITAppFormModel.Data?, Unit> {
    override fun invoke(data: ClpFITAppFormModel.Data?) {
        screen.clpFITAppFormData = data!!;
    }
}
