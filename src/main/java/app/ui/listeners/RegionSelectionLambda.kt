/*
 * Handles a region selection by saving the position in the form state and then updating the region
 * spinner field with the matching region keys and the selected display value.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.FIT
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class RegionSelectionLambda(val screen: FITApplicationFormScreen) :
    (Int, String?, Int, String) -> Unit {

    override fun invoke(
        index: Int,
        key: String?,
        position: Int,
        value: String
    ) {
        screen.viewModel.formState.selectedRegionIndex = position
        // Look up the region code for the selected display name
        val match = FIT.Region.LIST.filterValues { it == value }

        // If several codes share the display name, all of them end up in match.keys; the pair's
        // second element is always the raw selected value.
        screen.updateFormField(
            R.id.region_spinner,
            Pair(match.keys.m(), value)
        )
    }
}
