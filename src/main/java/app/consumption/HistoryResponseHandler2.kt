/*
 * Turns an hourly history response into either a bar chart state or a chart error. Totals are
 * stored on the view model before branching. Non-empty results produce an invalid-period error if
 * every value is zero, and otherwise one hour label and one kWh value per result. Missing or empty
 * results reset the items and choose an error from the message type.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.orZero
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryResponse
import java.util.ArrayList
import java.util.Calendar

class HistoryResponseHandler2(
    private val model: ConsumptionHistoryViewModel
) : (ConsumptionHistoryResponse) -> Unit {
    override fun invoke(list: ConsumptionHistoryResponse) {
        val noAcceptedData = "NoAcceptedData"
        val noResult = "NoResult"
        val nca = "NCA"
        val ncr = "NCR"

        // Stores avgKwh in kwhTotal and maxKwh in kwhMaximum whenever data is present, even when
        // the results end up empty or all zero.
        list.data?.apply { model.kwhTotal = avgKwh; model.kwhMaximum = maxKwh; }
        // Null and empty results are treated the same way: both become null here and take the
        // error branch.
        val results = (list.data?.results ?: ArrayList()).takeIf { it.isNotEmpty() }
        if (results != null) {
            // An all-zero series is reported as an invalid period rather than drawn as an empty
            // chart.
            if (ConsumptionHistoryViewModel.isAllZero(results)) {
                model.items = ArrayList()
                model.pageIndex = 1
                model.emitSection(ChartError.InvalidPeriod(model.getDefaultTitle(ConsumptionSection.Hourly)))
            } else {
                val mutableList = ArrayList<String>(results.size)
                for (entry in results) {
                    // startDate is parsed with the "yyyyMMddHHmmss" pattern, and only its hour of
                    // day is kept for the label.
                    mutableList.add(DateUtils.stringToDate(entry.startDate ?: "", "yyyyMMddHHmmss").let { date ->
                        Calendar.getInstance().also { it.time = date }.get(Calendar.HOUR_OF_DAY).let { hour ->
                            // Hour of day as a 12-hour clock label; midnight is shown as "r am"
                            val r = model.monthsPerPage
                            // With monthsPerPage at 12, hour 0 gives "12 am", 9 gives "9 am", 12
                            // gives "12 pm" and 15 gives "3 pm".
                            if (hour == 0)
                                r.toString() + " am"
                            else if (hour < r)
                                hour.toString() + " am"
                            else if (hour == r)
                                hour.toString() + " pm"
                            else
                                (hour - r).toString() + " pm"
                        }
                    })
                }
                val mutableList1 = mutableList;
                // labels and tooltips use the same strings in separate lists; colors and barValues
                // stay empty, and null totals fall back to zero.
                model.output.consumptionHistory.accept(
                    SectionComponent.ConsumptionHistory(
                        model.hasData,
                        ChartState.NormalState(
                            items = ArrayList(results.map { model.getKwhValue(it) }),
                            colors = ArrayList(),
                            barValues = ArrayList(),
                            chartTitle = model.getDefaultTitle(
                                ConsumptionSection.Hourly
                            ),

                            labels = ArrayList(mutableList1),
                            tooltips = ArrayList(mutableList1),
                            estimatedTotalKwh = model.kwhTotal.orZero(),
                            estimatedMaxKwh = model.kwhMaximum.orZero()
                        )
                    )
                )
            }
        } else {
            // Every error path clears the items and sets pageIndex back to 1 before emitting the
            // error.
            model.items = ArrayList()
            model.pageIndex = 1
            // "NoAcceptedData" and "NCA" mean an invalid period with the default title;
            // "NoResult", "NCR", any other type, or a missing messageType or data give a system
            // error with the header title.
            list.data?.messageType?.let { messageType ->
                when (messageType) {
                    noResult, ncr -> model.emitSection(ChartError.SystemError(model.getHeaderTitle(ConsumptionSection.Hourly)))
                    noAcceptedData, nca -> model.emitSection(ChartError.InvalidPeriod(model.getDefaultTitle(ConsumptionSection.Hourly)))
                    else -> model.emitSection(ChartError.SystemError(model.getHeaderTitle(ConsumptionSection.Hourly)))
                }
            } ?: model.emitSection(ChartError.SystemError(model.getHeaderTitle(ConsumptionSection.Hourly)))
        }
    }
}
