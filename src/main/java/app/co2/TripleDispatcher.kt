/*
 * Fans the combined initial-load triple out to three output relays: the CA list, the configuration
 * and the AEM data model.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel

class TripleDispatcher(private val owner: RecSubmitViewModel) : (Triple<Collection<*>, RECConfigurationModel, DataModel>) -> Unit {
    override fun invoke(p1: Triple<Collection<*>, RECConfigurationModel, DataModel>) {
        val viewModel: RecSubmitViewModel = this.owner
        // Unlike CaListHandler, this pushes the CA list even when it is empty, so the fallback
        // empty list from a failed request still reaches subscribers.
        viewModel.output.recCaList.accept(p1.first)
        val output: RecSubmitViewModel.Output = viewModel.output
        output.recConfiguration.accept(p1.second)
        output.recAemModel.accept(p1.third)
    }
}
