/*
 * Forwards each loaded history list, unchanged, to the view model's historyList output.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class ListForwardLambda(private val billingModel: ConsumptionViewModel) : Function1<List<ConsumptionHistoryDataModel>, Unit> {

    override fun invoke(it: List<ConsumptionHistoryDataModel>) {
        billingModel.output.historyList.accept(it)
    }

}
