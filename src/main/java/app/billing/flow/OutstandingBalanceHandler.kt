/*
 * Publishes a balance response's data to the host's data output only when its code is 200 and its
 * data is non-null; other responses are dropped.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse

class OutstandingBalanceHandler(val host: PpsPaymentViewModel) :
    (BillingOutstandingBalanceInfoWithCaResponse) -> Unit {
    override fun invoke(response: BillingOutstandingBalanceInfoWithCaResponse) {
        response.takeIf { it.code == 200 }
            ?.let { it.data?.let { data -> host.output.onData.accept(data) } }
    }
}
