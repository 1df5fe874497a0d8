/*
 * Turns a page of consumption history records into a chart section for the view model's history
 * output. When the page is empty, it falls back to an error section instead. Labels, title and
 * totals come from the view model.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.orZero
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class ConsumptionChartBuilder(private val viewModel: ConsumptionHistoryViewModel) :
    (List<ConsumptionHistoryDataModel>?) -> Unit {

    override fun invoke(chartList: List<ConsumptionHistoryDataModel>?) {
        // The list must not be null. An empty list is handled like missing data and takes the
        // error branch.
        val nonNullList = if (chartList!!.isNotEmpty()) chartList else null
        if (nonNullList != null) {
            // A record whose kWh is missing or zero is plotted at viewModel.minimumKwh, so a 0
            // reading shows the minimum value. Missing temperature or humidity becomes 0f.
            val section = SectionComponent.ConsumptionHistory(
                showBillsOnly = viewModel.hasData,
                displayType = ChartState.NormalState(
                    kwhList = nonNullList.map { it.totKwh?.toFloat()?.takeIf { it != 0f } ?: viewModel.minimumKwh },
                    tempList = nonNullList.map { it.temp?.toFloat() ?: 0f },
                    humList = nonNullList.map { it.hum?.toFloat() ?: 0f },
                    xAxisPeriods = viewModel.buildPeriodLabels(nonNullList),
                    xAxisDurations = viewModel.buildDateRangeLabels(nonNullList),
                    title = viewModel.buildTitle(DurationControl.Bill, nonNullList),
                    rangeTotalValue = viewModel.kwhTotal.orZero(),
                    rangeMaxValue = viewModel.kwhMaximum.orZero()
                )
            )
            viewModel.output.consumptionHistory.accept(section)
        } else {
            // Without data, the previous-button state is refreshed, then a system error section
            // titled with the Bill default title is emitted.
            viewModel.output.prevButtonEnabled.accept(viewModel.isPageIndexInvalid())
            viewModel.emitSection(ChartError.SystemError(viewModel.getDefaultTitle(DurationControl.Bill)))
        }
    }
}
