/*
 * Publishes the district address tooltip item, or an empty item when the response or any nested
 * field on the way to it is null.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.DistrictTooltipsContentResponse

internal class DistrictTooltipHandler(
    private val viewModel: MoveInFlowViewModel,
) : (DistrictTooltipsContentResponse?) -> Unit {
    override fun invoke(response: DistrictTooltipsContentResponse?) {
        response
            ?.data
            ?.districtAddressToolTipByPath
            ?.item
            ?.let { tooltip ->
                viewModel.output.tooltipItem.accept(tooltip)
                // This non-local return leaves invoke, not just the let block, so the empty-item
                // fallback below is skipped.
                return
            }
        // An empty item clears any earlier tooltip.
        viewModel.output.tooltipItem.accept(DistrictTooltipsContentResponse.Item())
    }
}
