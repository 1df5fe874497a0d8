/*
 * Turns an energy-saving response into a ConsumptionSaving section on
 * presenter.output.consumptionSaving. A no-data message type or missing results yields the no-data
 * error state. Otherwise each result row becomes one bar, with index-aligned past and current kWh
 * and cost values, a period description and marker texts from presenter.formatSavingRows.
 */
package app.consumption

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionEnergySavingResponse
import app.billing.flow.MiscUtils
import java.util.ArrayList

class EnergySavingResponseHandler(
    private val presenter: SavingViewModel
) : (ConsumptionEnergySavingResponse) -> Unit {

    override fun invoke(view: ConsumptionEnergySavingResponse) {
        val data = view.data
        // With null data both comparisons are false, so the code falls through to the null-results
        // check below and still ends in the error state.
        val isNoData = data?.messageType == "NoAcceptedData" || data?.messageType == "NoResult"
        val model = presenter.output

        if (isNoData) {
            val consumptionSaving = SectionComponent.ConsumptionSaving(
                ConsumptionResult.ErrorResult(NoFailure.DEFAULT)
            )
            model.consumptionSaving.accept(consumptionSaving)
        } else {
            // grouped is the same list object as data.results, not a copy, so the in-place sort
            // below also changes the order that formatSavingRows later receives.
            val grouped = data?.results ?: run {
                val consumptionSaving = SectionComponent.ConsumptionSaving(
                    ConsumptionResult.ErrorResult(NoFailure.DEFAULT)
                )
                model.consumptionSaving.accept(consumptionSaving)
                return
            }
            
            // Lists of zero or one element are already in order, so sorting with the
            // VerifyIdentityHandler comparator is skipped for them.
            if (grouped.size > 1) {
                grouped.sortWith(VerifyIdentityHandler())
            }
            
            // The four value lists line up index by index with grouped; a null field becomes 0f,
            // so a row missing lastYearTotKwh still takes its slot in pastEnergy as 0.
            val list = grouped.map { it.lastYearTotKwh?.toFloat() ?: 0f }.toMutableList()
            val list1 = grouped.map { it.totKwh?.toFloat() ?: 0f }.toMutableList()
            val list2 = grouped.map { it.lastYearTotCost?.toFloat() ?: 0f }.toMutableList()
            
            val list3 = grouped.map { it.totCost?.toFloat() ?: 0f }.toMutableList()
            
            // toInt truncates toward zero, so a value of 12.9 becomes 12; a missing value gives 0.
            val ecoPointSaved = data?.ecoPointSaved?.toInt() ?: 0
            
            // Captured before the loop because the loop variable below is also named model and
            // hides the output object inside the loop body.
            val consumptionSavingModel = model.consumptionSaving
            val list4 = ArrayList<String>()
            
            // Each row's four period bounds arrive as "yyyyMM" strings and are reformatted with
            // DateUtils.yearAndMonthDateFormat; a null bound is passed as an empty string.
            for (model in grouped) {
                val s1 = DateUtils.format(
                    model.lastYearBegAbrpe ?: "",
                    "yyyyMM",
                    DateUtils.yearAndMonthDateFormat
                )
                val s2 = DateUtils.format(
                    model.lastYearEndAbrpe ?: "",
                    "yyyyMM",
                    DateUtils.yearAndMonthDateFormat
                )
                val s3 = DateUtils.format(
                    model.begAbrpe ?: "",
                    "yyyyMM",
                    DateUtils.yearAndMonthDateFormat
                )
                val s4 = DateUtils.format(
                    model.endAbrpe ?: "",
                    "yyyyMM",
                    DateUtils.yearAndMonthDateFormat
                )
                val currentRange = MiscUtils.concat3(s3, " - ", s4)
                val lastRange = MiscUtils.concat3(s1, " - ", s2)
                // The localized template gets the current period first and last year's period
                // second, so both ranges read as "start - end".
                val str = String.format(
                    LanguageStrings.getString(2131756328),
                    currentRange,
                    lastRange
                )
                list4.add(str)
            }
            
            val section = ConsumptionResult.NormalResult(
                ecoPoints = ecoPointSaved,
                pastEnergy = list,
                currentEnergy = list1,
                pastCost = list2,
                currentCost = list3,
                barDesc = list4,
                kWhMarkerDesc = presenter.formatSavingRows(data?.results, false),
                costMarkerDesc = presenter.formatSavingRows(data?.results, true)
            )
            
            val result = SectionComponent.ConsumptionSaving(section)
            consumptionSavingModel.accept(result)
        }
    }
}
