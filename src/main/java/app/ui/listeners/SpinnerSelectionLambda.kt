/*
 * Routes spinner selections on the application form by the branch fixed at construction. Each
 * branch saves the selected position in its own form-state index and then updates the matching
 * spinner field.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class SpinnerSelectionLambda(
    val screen: FITApplicationFormScreen,
    val branch: Int
) : (Int, String?, Int, String) -> Unit {

    override fun invoke(
        id: Int,
        label: String?,
        position: Int,
        tag: String
    ) {
        when (branch) {
            0 -> {
                screen.viewModel.formState.selectedCityIndex = position
                // The city index is saved even when city updates are disabled, so the stored
                // position can change while the field stays as it was.
                if (screen.isCityUpdateEnabled) screen.updateFormField(
                    R.id.city_spinner,
                    screen.viewModel.formState.cityList[position]
                )
            }

            1 -> {
                screen.viewModel.formState.selectedBuildingTypeIndex = position
                // The city and building-type branches index their lists by position, so position
                // must be in range.
                screen.updateFormField(R.id.insurance_spinner, screen.buildingTypeList[position])
            }

            2 -> {
                screen.viewModel.formState.selectedPreviousRateIndex = position
                // Both rate branches send the position shifted by one, so position 0 is sent as 1.
                screen.updateFormField(R.id.previous_rate_spinner, position + 1)
            }

            else -> {
                screen.viewModel.formState.selectedRateGuaranteeIndex = position
                screen.updateFormField(R.id.previous_rateguarantee_spinner, position + 1)
            }
        }
    }
}
