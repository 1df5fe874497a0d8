/*
 * Converts each ca in a billing account list response to a summary model and replaces the matching
 * entry of the shown account list in place. All converted items are emitted on
 * sortedGroupBillingAcctList.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel

class CaListLambda(private val owner: BillingViewModel) : (BillingAccountListResponse) -> Unit {
    override fun invoke(p1: BillingAccountListResponse) {
        val caFlow = ArrayList<BillingSummaryCAModel>()
        p1.data?.apply {
            caList?.forEach {
                val ca = BillingViewModel.toSummaryCa(it)
                val index = owner.output.showedAcctList.value.get()?.indexOfFirst { item -> item.ca == it.ca }
                // Unshown items (index -1) or a null shown list are only added to the emitted
                // list. Null response data or a null ca list emits an empty list.
                index?.let { if(index!=-1)owner.output.showedAcctList.value.get()?.set(it, ca) }
                caFlow.add(ca)
            }
        }
        owner.output.sortedGroupBillingAcctList.accept(caFlow)

    }
}
