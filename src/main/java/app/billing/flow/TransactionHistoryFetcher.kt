/*
 * Builds the billing transaction history call on the owner's API service with applySchedulers
 * applied. Depending on the flag, the call is returned as is or materialized into notifications.
 */
package app.billing.flow

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys.BillTransactionHistoryReq

class TransactionHistoryFetcher(private val owner: BillingSummaryViewModel, private val billTransactionHistoryReq: BillTransactionHistoryReq, private val flag:Int) : (Unit) -> Any
{
    /** The history page request whose failures arrive as notifications (read by ErrorHandler3). */
    constructor(owner: BillingSummaryViewModel, billTransactionHistoryReq: BillTransactionHistoryReq) : this(owner, billTransactionHistoryReq, 1)

    override fun invoke(p1: Unit): Any
    {
        // Flag 0 returns the plain call, whose errors end the stream; any other value, including
        // the default 1, materializes it.
        if (flag == 0) {
            return owner.clpService.getTransactionHistoryBilling(billTransactionHistoryReq).applySchedulers()
        } else {
            return owner.clpService.getTransactionHistoryBilling(billTransactionHistoryReq)
                .applySchedulers().materialize()
        }
    }
}
