/*
 * Publishes the chosen billing account paired with true, which is the flag value
 * BillAccountHandler needs before it does anything.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel

class BillingAccountSelectLambda(private val billingModel: ConsumptionViewModel) : Function1<BillingAccountModel, Unit> {

    override fun invoke(billingAccount: BillingAccountModel) {
        billingModel.output.accountSelected.accept(billingAccount to true)
    }

}
