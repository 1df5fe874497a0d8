/*
 * Reads a consumption info response and acts only when its code is 200 and its data is non-null.
 * In that case it publishes the projected consumption first, then the AMI type model built from
 * it.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse
import com.belvavex.clp_revamp.modules.consumption.models.ProjectedConsumption

class ConsumptionInfoLambda(
    private val viewModel: ConsumptionViewModel,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val response = p1 as ConsumptionInfoResponse
        val projected: ProjectedConsumption? = response.code
            ?.takeIf { it == 200 }
            ?.let { response.data }

        projected?.let { consumption ->
            viewModel.output.projectedConsumption.accept(consumption)
            val amiType = viewModel.buildAmiType(consumption)
            viewModel.output.amiTypeModel.accept(amiType)
        }
    }
}
