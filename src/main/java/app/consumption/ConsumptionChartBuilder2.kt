/*
 * Turns a bill-period history list into a chart section. A non-empty list becomes parallel cost,
 * temperature and humidity series, together with period labels, date-range labels, a title and kWh
 * average and minimum values, all pushed to sectionRelay as a ConsumptionHistory NormalState. An
 * empty list instead publishes the page-invalid state and a SystemError section that carries the
 * default Bill title.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.orZero
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class ConsumptionChartBuilder2(private val viewModel: ConsumptionHistoryViewModel) : Function1<List<ConsumptionHistoryDataModel>, Unit> {

    override fun invoke(historyList: List<ConsumptionHistoryDataModel>) {
        val res: List<ConsumptionHistoryDataModel>? = historyList.takeIf { it.isNotEmpty() }
        res?.run {
            val relay = viewModel.output.sectionRelay
            val emptyCost = viewModel.hasData
            // A null or zero cost is replaced by minimumKwh. For example, costs [null, 0, 12.5]
            // give [min, min, 12.5].
            val list = ArrayList(historyList.map { (if (it.totCost == null || it.totCost?.toFloat()!! == 0.0f) viewModel.minimumKwh else it.totCost?.toFloat() ?: viewModel.minimumKwh) })
            val costList = ArrayList(list)
            // A missing temperature or humidity becomes 0.0f. Every series keeps one entry per
            // record, in historyList order.
            val list1 = ArrayList(historyList.map { (if (it.temp == null) 0.0f else it.temp?.toFloat() ?: 0.0f) })
            val temperatureList = ArrayList(list1)
            val list2 = ArrayList(historyList.map { (if (it.hum == null) 0.0f else it.hum?.toFloat() ?: 0.0f) })
            val humidityList = ArrayList(list2)
            val timeIntervalList = ArrayList(viewModel.buildPeriodLabels(historyList))
            val dateRangeList = ArrayList(viewModel.buildDateRangeLabels(historyList))
            val key = viewModel.buildTitle(DurationControl.Bill, historyList)
            // orZero turns a missing average or minimum into zero.
            val kk = viewModel.kwhAverage.orZero()
            val mm = viewModel.kwhMinimum.orZero()
            relay.accept(
                SectionComponent.ConsumptionHistory(
                    emptyCost,
                    ChartState.NormalState(
                        costList,
                        temperatureList,
                        humidityList,
                        timeIntervalList,
                        dateRangeList,
                        key,
                        kk,
                        mm
                    )
                )
            )
        } ?: run {
            // pageInvalid is published before the error section is emitted.
            viewModel.output.pageInvalid.accept(viewModel.isPageIndexInvalid)
            viewModel.emitSection(ChartError.SystemError(viewModel.getDefaultTitle(DurationControl.Bill)))
        }
    }

}
