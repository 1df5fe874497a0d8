/*
 * Joins bill insight cards with enabled insights by id and pushes the matched cards to
 * insightsConsumer. It pushes an empty list when any level of the card response is null.
 */
package app.action

import com.belvavex.clp_revamp.modules.billing.models.BillingInsightCardResponse
import com.belvavex.clp_revamp.modules.billing.models.InsightResponse

class BillInsightsLoader(
    private val owner: BillBreakdownViewModel
) : Function1<Pair<BillingInsightCardResponse, InsightResponse>, Unit> {
    override fun invoke(response: Pair<BillingInsightCardResponse, InsightResponse>) {
        // A null hideCard counts as shown. A card repeats once per matching "id" metadata entry,
        // and the card itself is mutated: it takes the insight's value as replaceValues.
        val nullable = response.first.data?.data?.billInsightModelList?.items?.filter { it.hideCard != true }?.flatMap { billInsightCardModel ->
            billInsightCardModel.metadata?.stringMetadata.orEmpty().filter { it.name == "id" }.mapNotNull { stringMetadata ->
                response.second.data?.firstOrNull { it.enable == true && stringMetadata.value == it.id.toString() }?.let { insight ->
                    billInsightCardModel.replaceValues = insight.value
                    billInsightCardModel
                }
            }
        }

        owner.output.insightsConsumer.accept(nullable ?: emptyList<Any>())
    }
}
