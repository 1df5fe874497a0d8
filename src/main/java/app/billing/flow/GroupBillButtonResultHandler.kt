/*
 * Publishes the result of a successful group-bill-button check to the parent's output.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.CheckGroupBillButtonByCaResponse

class GroupBillButtonResultHandler(private val parent: BillingSummaryViewModel) : (CheckGroupBillButtonByCaResponse) -> Unit {
    override fun invoke(checkGroupBillButtonByCaResponse: CheckGroupBillButtonByCaResponse) {
        // Non-200 codes and a missing data or result are dropped without any output.
        if (checkGroupBillButtonByCaResponse.code == 200) {
            checkGroupBillButtonByCaResponse.data?.result?.let { parent.output.groupBillButtonResult.accept(it) }
        }
    }
}
