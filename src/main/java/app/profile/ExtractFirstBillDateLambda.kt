/*
 * Pushes a balance response's first bill date into firstBillDateRelay. Only responses with code
 * 200 and non-null data emit anything. For those, a null or empty firstBillDate is sent as an
 * empty string, so the relay still receives a value.
 */
package app.profile

import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse

class ExtractFirstBillDateLambda(private val presenter: EbillingViewModel) : (BillingOutstandingBalanceInfoWithCaResponse) -> Unit {
    override fun invoke(it: BillingOutstandingBalanceInfoWithCaResponse) {
        if (it.code == 200) {
            it.data?.let {
                val billDate = it.firstBillDate.takeIf { !it.isNullOrEmpty() }
                if (billDate != null) {
                    presenter.state.firstBillDateRelay.accept(billDate)
                } else {
                    presenter.state.firstBillDateRelay.accept("")
                }
            }
        }
    }
}
