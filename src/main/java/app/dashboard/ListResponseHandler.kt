/*
 * Emits the inner list data to the owner's caList output only for response code 200.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse

/** Relays the CA list on success. */
class ListResponseHandler(
    private val owner: RenewableViewModel
) : Function1<FITCAListResponse, Unit> {
    override fun invoke(list: FITCAListResponse) {
        list.code
            ?.takeIf { it == 200 }?.let {
                // A 200 response whose data is null emits nothing.
                list.data?.let { owner.output.caList.accept(it.data) }
            }
    }
}
