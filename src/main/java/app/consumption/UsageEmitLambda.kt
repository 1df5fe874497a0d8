/*
 * Ignores the list, null included, and republishes paging state after a page arrives.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class UsageEmitLambda(private val viewModel: ConsumptionHistoryViewModel) : Function1<List<ConsumptionHistoryDataModel>?, Unit> {

    override fun invoke(it: List<ConsumptionHistoryDataModel>?) {
        viewModel.output.pageInvalid.accept(viewModel.isPageIndexInvalid)
        // hasNext holds while items remain beyond the pages counted so far. For example, pageIndex
        // 2 with pageSize 10 and itemCount 25 gives 20 < 25, which is true.
        viewModel.output.hasNext.accept(viewModel.pageIndex * viewModel.pageSize < viewModel.itemCount)
    }

}
