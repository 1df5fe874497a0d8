/*
 * Ignores both strings and emits a default-constructed MoveInSearchFloorData on the view model's
 * floorSearchData relay.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorData

class FloorSearchResetAction(private val viewModel: MoveInViewModel) : (String, String) -> Unit {
    override fun invoke(t1: String, t2: String) {
        viewModel.output.floorSearchData.accept(MoveInSearchFloorData())
    }
}
