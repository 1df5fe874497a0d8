/*
 * Forwards each PayBillResultAPPResponse, unchanged, to the owning PpsPaymentViewModel's
 * payBillResult relay.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse

internal class PayBillResultConsumer(private val owner: PpsPaymentViewModel) :
    Function1<PayBillResultAPPResponse, kotlin.Unit> {
    override fun invoke(response: PayBillResultAPPResponse) {
        owner.output.payBillResult.accept(response)
    }
}
