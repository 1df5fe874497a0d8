/*
 * Turns a history response into the sorted list of bill items and stores that list and its paging
 * figures on the view model. Items missing either period bound are dropped, and the rest are
 * ordered by period label. An empty result instead resets paging and emits an info or error
 * section chosen by the response's message type. The returned list is always the view model's
 * items.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryResponse

internal class ConsumptionHistoryLoader(private val viewModel: ConsumptionHistoryViewModel) :
    (ConsumptionHistoryResponse) -> List<ConsumptionHistoryDataModel> {
  override fun invoke(it: ConsumptionHistoryResponse): List<ConsumptionHistoryDataModel> {
    // Cleared first, so a response with no data returns an empty list rather than the previous
    // items.
    viewModel.items = arrayListOf()
    it.data?.let { data ->
      this.viewModel.kwhAverage = data.avgCost
      this.viewModel.kwhTotal = data.avgKwh
      this.viewModel.kwhMaximum = data.maxKwh
      this.viewModel.kwhMinimum = data.maxCost
      val list = data.results ?: arrayListOf()
      if (list.isNotEmpty()) {
        viewModel.items = list.filter { x -> !x.begabrpe.isNullOrEmpty() && !x.endabrpe.isNullOrEmpty() }
          .sortedWith(PeriodLabelComparator())
          .toMutableList()
        viewModel.itemCount = viewModel.items.size
        // One page unless the items overflow a single page
        viewModel.pageIndex = if (viewModel.items.size > viewModel.pageSize) {
          // Ceiling division: 25 items with pageSize 10 give 2 + 1 = 3 pages, while exactly 20
          // items give 2.
          viewModel.items.size / viewModel.pageSize +
            (if (viewModel.items.size % viewModel.pageSize > 0) 1 else 0)
        } else {
          1
        }
      } else {
        this.viewModel.items = arrayListOf()
        this.viewModel.pageIndex = 1

        // NCA and NoAcceptedData show the default title as info. Every other message type,
        // including null, shows the header title as an error.
        when (it.data?.messageType) {
          "NoAcceptedData", "NCA" -> {
            this.viewModel.emitSection(
              ActionClickListener.InfoMessage(this.viewModel.getDefaultTitle(ConsumptionSection.Bill))
            )
          }

          "NCR", "NoResult" -> {
            this.viewModel.emitSection(
              ActionClickListener.ErrorMessage(this.viewModel.getHeaderTitle(ConsumptionSection.Bill))
            )
          }

          else -> {
            this.viewModel.emitSection(
              ActionClickListener.ErrorMessage(this.viewModel.getHeaderTitle(ConsumptionSection.Bill))
            )
          }
        }
      }
    }

    return this.viewModel.items
  }
}
