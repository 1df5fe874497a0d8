/*
 * Relays CA detail data to the owner's caDetail output only when the response code is exactly 200;
 * null or other codes emit nothing.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse

/** Relays the CA detail data on success. */
class DetailResponseHandler(private val owner: RenewableViewModel) :
    Function1<FITCADetailResponse, Unit> {
    override fun invoke(detail: FITCADetailResponse) {
        detail.code
            ?.takeIf { it == 200 }?.let {
                owner.output.caDetail.accept(detail.data)
            }
    }
}
