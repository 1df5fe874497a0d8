/*
 * Publishes the outstanding balance data of a code-200 response to the preferences view model;
 * other codes, or null data, publish nothing.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse

class BillingBalanceHandler(
    private val owner: MoveInPreferencesViewModel,
) : Function1<BillingOutstandingBalanceInfoWithCaResponse, Unit> {

    override fun invoke(response: BillingOutstandingBalanceInfoWithCaResponse) {
        if (response.code == 200) {
            response.data?.let(owner.outputs.billingBalance::accept)
        }
    }
}
