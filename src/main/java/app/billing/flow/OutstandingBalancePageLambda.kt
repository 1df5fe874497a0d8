package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetOutstandingBalanceListPageReq

class OutstandingBalancePageLambda(
    private val pageSize: Int,
    private val owner: BillingSummaryViewModel,
    private val filterList: List<String>
) : Function1<Unit, Any?> {

    /**
     * The input is ignored. Every call requests page 1 with the fixed page size and filters.
     */
    override fun invoke(it: Unit): Any? {
        val req = GetOutstandingBalanceListPageReq(1, pageSize, filterList)
        return RxUtils.wrapRequest(owner.clpService.getOutstandingBalanceListPage(req))
    }
}
