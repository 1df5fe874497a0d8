/*
 * Publishes the captured key paired with the response's AMI flag. Only responses with code 200 and
 * non-null data emit anything.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse

class ProjectedConsumptionMapper(
    private val viewModel: ConsumptionHistoryViewModel,
    private val key: String
) : (ConsumptionInfoResponse) -> Unit {
    override fun invoke(response: ConsumptionInfoResponse) {
        if (response.code == 200) {
            response.data?.let { data ->
                viewModel.output.compareSubject.accept(key to (data.amiFlag ?: true))
            }
        }
    }
}
