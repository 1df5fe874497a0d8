/*
 * Sends the rate categories for the category given at construction to the owner's relay, pairing
 * it with an empty list when the response is null, not 200, or has no data.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionRateCategoryResponse
import app.consumption.components.ConsumptionViewMode

internal class ContractRateCallback(
    private val owner: ConsumptionViewModel,
    private val category: ConsumptionViewMode
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val resp = result as ConsumptionRateCategoryResponse?
        val cat = resp?.takeIf { it.code == 200 }?.data
        if (cat != null) {
            owner.output.rateCategory.accept(Pair(category, cat))
        } else {
            owner.output.rateCategory.accept(Pair(category, emptyList<Any?>()))
        }
    }
}
