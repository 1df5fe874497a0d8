/*
 * Unwraps a bill-detail response and pushes its data to owner.output.billDetail; a response with
 * null data is dropped.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.CheckViewBillingDetailResponse

class BillDetailForwarder(private val owner: BillingViewModel2) : (CheckViewBillingDetailResponse) -> Unit {
    override fun invoke(response: CheckViewBillingDetailResponse) {
        response.data?.let { owner.output.billDetail.accept(it) }
    }
}
