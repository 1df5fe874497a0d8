/*
 * Handles a pick-list selection on the application form by storing the chosen position in the form
 * state and then passing the item at that position to the pick spinner's field update.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.models.ClpFITPickListModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class PickListSelectionLambda(val screen: FITApplicationFormScreen) :
    (Int, String?, Int, String) -> Unit {

    override fun invoke(
        contextId: Int,
        logLabel: String?,
        position: Int,
        ratingValue: String
    ) {
        // Only position is used, and it must be a valid index into pickListItems.
        screen.viewModel.formState.selectedPickListIndex = position
        screen.updateFormField(
            R.id.pick_spinner,
            screen.viewModel.formState.pickListItems[position] as ClpFITPickListModel.Data.FitRadioModelList.Item
        )
    }
}
