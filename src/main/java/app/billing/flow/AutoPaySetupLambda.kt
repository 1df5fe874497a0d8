/*
 * On each emission, fills the shared auto-pay request from the billing summary currently held,
 * then navigates to auto-pay setup, so that screen reads an already prepared request.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class AutoPaySetupLambda(val owner: PpsPaymentViewModel) : Lambda<Unit>(1), Function1<Unit?, Unit> {
    override fun invoke(it: Unit?) {
        val request = owner.userInfoService.autoPayRequest
        // With no summary held, the model is null, so ca, address and category are overwritten
        // with null rather than left as they were.
        val model = owner.output.billingSummary.valueRef.get() as BillingSummaryCAModel?
        request.ca = model?.ca
        request.caAddress = model?.address
        request.fromSummary = false
        request.category = model?.bannerCategory
        owner.router.navigateTo(MainRoute.AutoPaySetup())
    }
}
