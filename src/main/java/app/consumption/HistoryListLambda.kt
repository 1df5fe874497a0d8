/*
 * Ignores the list itself, null included, and only republishes whether the current page index is
 * invalid.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class HistoryListLambda(private val viewModel: ConsumptionHistoryViewModel) : Function1<List<ConsumptionHistoryDataModel>?, Unit> {

    override fun invoke(it: List<ConsumptionHistoryDataModel>?) {
        viewModel.output.pageInvalid.accept(viewModel.isPageIndexInvalid)
    }

}
