/*
 * Feeds a successful address lookup into the move-in view model; a null response or any code other
 * than 200 leaves both output relays untouched.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.AddressListResponseV2
import com.belvavex.clp_revamp.modules.services.api.Bodys

class AddressListHandler(
    private val request: Bodys.AddressReqBodyV2,
    private val owner: MoveInViewModel,
) : Function1<AddressListResponseV2?, Unit> {

    override fun invoke(res: AddressListResponseV2?) {
        if (res != null && res.code == 200) {

            // Only address type 1 publishes the count, and a missing count is sent as 0.
            if (request.addrType == 1) {
                owner.output.countRelay.accept(res.data?.count ?: 0)
            }

            owner.output.addressResults.accept(res.data?.result.orEmpty())
        }
    }
}
