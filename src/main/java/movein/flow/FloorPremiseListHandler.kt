/*
 * Publishes the premise list of the first floor in a successful floor response.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInAddressFloorResponse

internal class FloorPremiseListHandler(
    private val viewModel: MoveInFlowViewModel,
) : (MoveInAddressFloorResponse?) -> Unit {
    override fun invoke(response: MoveInAddressFloorResponse?) {
        // Null or non-200 responses publish nothing, so the list already shown stays.
        val floorResponse = response?.takeIf { it.code == 200 }
        if (floorResponse != null) {
            val floors = floorResponse.data
            // An empty floor list publishes an empty premise list; floors after index 0 are never
            // read.
            if (floors.isNotEmpty()) {
                viewModel.output.premiseList.accept(floorResponse.data[0].premiseList)
            } else {
                viewModel.output.premiseList.accept(emptyList())
            }
        }
    }
}
