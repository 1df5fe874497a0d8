/*
 * Supplies steps for BillingSummaryViewModel's Rx chains as one Function1 per kind, using the
 * owner's activity indicator, clpService or transaction history handler.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import io.reactivex.Observable

internal class ObservableMapper(
    private val owner: BillingSummaryViewModel,
    private val kind: Int, // 0: activity indicator, 1: canViewBillingDetail, 2: getBillingAccountList, 3: patch outstanding, 4: groupbill ca list, 5: handle tx history
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> owner.activityIndicator.acquire()
            // materialize turns success and failure into Notification items, so an error reaches
            // downstream as a value and does not end the chain.
            1 -> RxUtils.onIo(owner.clpService.canViewBillingDetail()).materialize()
            2 -> RxUtils.onIo(owner.clpService.getBillingAccountList(false))
            3 -> {
                val r = input as BillingSummaryResponse
                // A non-200 summary is passed on as is, so its code reaches downstream and no
                // patch request is made.
                if (r.code == 200) {
                    // With code 200 but null data, the summary passes through unpatched.
                    r.data?.let { d -> RxUtils.onIo(owner.clpService.patchOutstandingBalanceList(d)) }
                        ?: Observable.just(r)
                } else {
                    Observable.just(r)
                }
            }
            4 -> RxUtils.onIo(owner.clpService.getGroupBillCaList(false))
            else -> ({ r: TransactionHistoryResponse -> owner.handleTransactionHistory(r) })(input as TransactionHistoryResponse)
        }
    }
}
