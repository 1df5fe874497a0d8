/*
 * Publishes district geolocation results from a successful district response.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.DistrictResponse

internal class DistrictGeoLocationHandler(
    private val viewModel: MoveInFlowViewModel,
) : (DistrictResponse?) -> Unit {
    override fun invoke(response: DistrictResponse?) {
        // Null or non-200 responses leave earlier results untouched; a missing result list is
        // published as empty.
        if (response != null && response.code == 200) {
            viewModel.output.geoLocationResults.accept(response.data.geoLocationResult.orEmpty())
        }
    }
}
