/*
 * Casts the loaded summary form model and publishes its data field to summaryData; other input
 * types throw.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.ClpFITSummaryFormModel

class FitSummaryDataAction(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val data = it as ClpFITSummaryFormModel
        viewModel.output.summaryData.accept(data.data)
    }

}
