/*
 * Passes a search-floor response's data to the view model's searchFloorResult relay, only for a
 * non-null response with code 200 and non-null data.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorResponse

class SearchFloorResponseHandler(private val moveInViewModel: MoveInViewModel) :
    Function1<MoveInSearchFloorResponse?, Unit> {
    override fun invoke(response: MoveInSearchFloorResponse?) {
        if (response != null && response.code == 200) {
            response.data?.let(moveInViewModel.output.searchFloorResult::accept)
        }
    }
}
