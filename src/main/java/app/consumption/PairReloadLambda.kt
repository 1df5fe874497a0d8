/*
 * Discards the account pair and its Boolean and hands back viewModel.currentPage. Any pair,
 * whatever its account or flag, maps to the current page stream.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel
import io.reactivex.Observable

class PairReloadLambda(private val viewModel: ConsumptionHistoryViewModel) : Function1<Pair<BillingAccountModel?, Boolean>, Observable<out List<ConsumptionHistoryDataModel>>> {

    override fun invoke(it: Pair<BillingAccountModel?, Boolean>): Observable<out List<ConsumptionHistoryDataModel>> {
        return viewModel.currentPage
    }

}
