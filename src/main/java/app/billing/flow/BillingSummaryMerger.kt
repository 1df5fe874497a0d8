/*
 * Merges a billing summary response into an existing list of account models, then signals which
 * summary slot was refreshed. A successful response's CA entries are matched to the held models by
 * CA number, and the matches are overwritten in place, so anything else holding the same list sees
 * the new values. The refresh signal carries the constructor's index and goes out once the merge
 * is done.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse

class BillingSummaryMerger(
    private val index: Int,
    private val owner: BillingSummaryViewModel,
    private val originalCaList: List<BillingSummaryCAModel>
) : Function1<BillingSummaryResponse, Unit> {

    override fun invoke(response: BillingSummaryResponse) {
        // A non-200 code or missing data ends the call with no update signal at all, unlike an
        // empty CA list, which still signals below.
        if (response.code != 200) return
        val data = response.data ?: return
        // An empty list is treated like null, so the loop is skipped but summaryUpdated still
        // fires.
        val caList = if (data.caList.isNullOrEmpty()) null else data.caList

        caList?.forEach { updated ->
            // find primary model by matching CA number
            val primary = originalCaList.firstOrNull { it.ca == updated.ca }
            // Only the first held model with that CA number is updated; response entries with no
            // match are dropped.
            if (primary != null) {
                // copy fields from `updated` to `primary`
                primary.category = updated.category
                primary.type = updated.type
                primary.status = updated.status
                primary.associatedStatus = updated.associatedStatus
                primary.address = updated.address
                primary.dunningAmount = updated.dunningAmount
                primary.lastBillAmount = updated.lastBillAmount
                primary.dueDate = updated.dueDate
                primary.firstBillDate = updated.firstBillDate
                primary.overDueIndicator = updated.overDueIndicator
                primary.enablePayBill = updated.enablePayBill
                primary.alertMsgType = updated.alertMsgType
                primary.validFrom = updated.validFrom
                primary.validTo = updated.validTo
                primary.autoPayStatus = updated.autoPayStatus
                primary.enableBillExtension = updated.enableBillExtension
                primary.enableSelfSelectedBill = updated.enableSelfSelectedBill
                primary.qrCode = updated.qrCode
                primary.energyChargeAmount = updated.energyChargeAmount
                primary.fuelCostAdjustmentAmount = updated.fuelCostAdjustmentAmount
                primary.othersAmount = updated.othersAmount
                primary.printDoc = updated.printDoc
                primary.electronicBill = updated.electronicBill
                primary.electronicBillMarketingConsent = updated.electronicBillMarketingConsent
                primary.payment = updated.payment
                primary.paymentAmount = updated.paymentAmount
                primary.payDate = updated.payDate
                primary.flockStatus = updated.flockStatus
                // Always set to true here rather than copied from the response.
                primary.supplementInfo = true
                primary.bannerCategory = updated.bannerCategory
            }
        }

        owner.output.summaryUpdated.accept(index)
    }
}
