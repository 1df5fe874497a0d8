/*
 * Builds the request for the outstanding balance list, always asking for page 1 with the given
 * page size and account filter, and returns it as an observable through RxUtils.wrapRequest; the
 * Unit input is ignored.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetOutstandingBalanceListPageReq

class OutstandingBalancePageLambda(
    private val pageSize: Int,
    private val owner: BillingSummaryViewModel,
    private val filterList: List<com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel>
) : Function1<Unit, io.reactivex.Observable<com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse>> {

    override fun invoke(it: Unit): io.reactivex.Observable<com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse> {
        val req = GetOutstandingBalanceListPageReq(1, pageSize, filterList)
        return RxUtils.wrapRequest(owner.clpService.getOutstandingBalanceListPage(req))
    }
}
