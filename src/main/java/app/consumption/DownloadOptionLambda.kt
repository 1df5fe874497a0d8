/*
 * Relays each chosen download option, unchanged, to the view model's downloadOption output.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionDataDownloadOptionModel

class DownloadOptionLambda(private val billingModel: ConsumptionViewModel) : Function1<ConsumptionDataDownloadOptionModel, Unit> {

    override fun invoke(it: ConsumptionDataDownloadOptionModel) {
        billingModel.output.downloadOption.accept(it)
    }

}
