/*
 * Splits a combined triple of rate category response, consumption info response and view mode, and
 * pushes each part whose code is 200 to the owner's output relays.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionRateCategoryResponse
import app.consumption.components.ConsumptionViewMode

internal class CombinedResultMapper(private val owner: ConsumptionViewModel) : (Any?) -> Unit {
    override fun invoke(combined: Any?) {
        // The cast throws if the value is not a Triple; a part whose code is not 200 is skipped,
        // with no error sent.
        val triple = combined as Triple<*, *, *>

        // Rate category
        (triple.first as ConsumptionRateCategoryResponse)
            .takeIf { resp -> resp.code == 200 }
            ?.let { resp -> owner.output.rateCategory.accept(Pair(triple.third as ConsumptionViewMode, resp.data ?: emptyList())) }

        // Consumption info
        (triple.second as ConsumptionInfoResponse)
            .takeIf { resp -> resp.code == 200 }?.data
            ?.let { consumptionInfoData ->
                owner.output.projectedConsumption.accept(consumptionInfoData)

                // The AMI type comes from the same data just sent as projected consumption, so
                // both relays reflect one response.
                val amiType =
                    owner.buildAmiType(consumptionInfoData)

                owner.output.amiType.accept(amiType)
            }
    }
}
