/*
 * Handles a consumption history response by storing the kWh summary on the view model, then
 * sending either a daily chart section or an error section. Results that are present and not all
 * zero become parallel lists of kWh, temperature, humidity and date labels in a NormalState.
 * All-zero or empty results reset the items and page index, and the message type then picks
 * InvalidPeriod or SystemError.
 */
package app.consumption

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.orZero
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryResponse

internal class HistoryResponseHandler(private val owner: ConsumptionHistoryViewModel) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val resp = response as ConsumptionHistoryResponse
        val viewModel = owner
        // set kwh summary values
        resp.data?.let {
            // kwhTotal receives avgKwh; without data both fields keep their earlier values.
            viewModel.kwhTotal = it.avgKwh
            viewModel.kwhMaximum = it.maxKwh
        }

        // consume response results
        val resultList = resp.data?.results ?: ArrayList()
        // ifEmpty turns an empty list into null, so one null check covers missing and empty
        // results.
        val rl = resultList.ifEmpty { null }

        if (rl != null) {
            // All-zero readings are reported as InvalidPeriod instead of being charted.
            val invalidData = ConsumptionHistoryViewModel.isAllZero(rl)
            if (!invalidData) {
                val labels = ArrayList<String>()
                for (item in rl) {
                    // A missing start date is still formatted instead of skipping the item, so
                    // there is one label per result.
                    val dateValue = item.startDate ?: ""
                    val date = DateUtils.format(
                        dateValue,
                        "yyyyMMddHHmmss",
                        LanguageStrings.string(2131756490)
                    )
                    labels.add(date)
                }
                val relay = owner.output.consumptionHistory
                val show = owner.hasData
                // Every list walks the results in the same order, so index i in each list is the
                // same reading.
                val kwhValues = ArrayList<Float>().apply {
                    for (i in rl) {
                        add(viewModel.getKwhValue(i).toFloat())
                    }
                }
                val temperatures = ArrayList<Float>().apply {
                    for (i in rl) {
                        // Missing temperature or humidity becomes 0f, keeping the lists the same
                        // length.
                        add(i.temp?.toFloat() ?: 0f)
                    }
                }
                val humidities = ArrayList<Float>().apply {
                    for (i in rl) {
                        add(i.hum?.toFloat() ?: 0f)
                    }
                }
                val dates = ArrayList(labels)
                val times = ArrayList(labels)
                val period = ConsumptionHistoryViewModel.getDefaultTitle(
                    viewModel,
                    DurationControl.Daily
                )
                val kwhTotal = viewModel.kwhTotal.orZero()
                val maximum = viewModel.kwhMaximum.orZero()
                val module = ChartState.NormalState(
                    kwhValues, temperatures, humidities, dates, times, period, kwhTotal, maximum
                )
                relay.accept(
                    SectionComponent.ConsumptionHistory(
                        showBillsOnly = show,
                        displayType = module
                    )
                )
            } else {
                // Both error branches leave items empty and pageIndex at 1.
                viewModel.items = ArrayList()
                viewModel.pageIndex = 1
                val period = ConsumptionHistoryViewModel.getDefaultTitle(
                    viewModel,
                    DurationControl.Daily
                )
                viewModel.emitSection(ChartError.InvalidPeriod(period))
            }
        } else {
            // handle empty response results
            viewModel.items = ArrayList()
            viewModel.pageIndex = 1
            val msgType =
                resp.data?.messageType

            // handleResult is null when messageType is null or unrecognised, which falls to the
            // SystemError below.
            val handleResult = msgType?.let { mt ->
                when (mt) {
                    "NoAcceptedData", "NCA" -> {
                        val period =
                            ConsumptionHistoryViewModel.getDefaultTitle(viewModel, DurationControl.Daily)
                        viewModel.emitSection(ChartError.InvalidPeriod(period))
                        Unit
                    }

                    "NoResult", "NCR" -> {
                        // These codes take the period from getHeaderTitle, not getDefaultTitle.
                        val period = viewModel.getHeaderTitle(DurationControl.Daily)
                        viewModel.emitSection(ChartError.SystemError(period))
                        Unit
                    }

                    else -> null
                }
            }
            if (handleResult == null) {
                val period = viewModel.getHeaderTitle(DurationControl.Daily)
                viewModel.emitSection(ChartError.SystemError(period))
            }
        }
    }
}
