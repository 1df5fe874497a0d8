/*
 * Holds the outputs and triggers for an energy-saving view and turns saving records into display
 * text. formatSavingRows walks each record and builds one three-line string that compares this
 * period with last year and shows the saving, in dollars or in kWh depending on a flag. Output
 * bundles the relays a screen observes, several of them reachable under a second name. Input
 * gathers trigger streams that default to empty.
 */
package app.consumption

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.relay.ErrorRelay
import app.relay.StateRelay
import com.belvavex.clp_revamp.modules.common.SectionComponent
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionEnergySavingDataModel
import io.reactivex.Observable

class SavingViewModel(val apiService: ApiService, userInfoService: UserInfoService2, val router: MainRouter, val activityIndicator: ProgressOverlay): ViewModelDispatcher() {

    /**
     * The relays are created once with the view model, so subscribers attached at any time see the
     * same streams.
     */
    val output = Output(
        consumptionSaving = ErrorRelay.create(),
        errors = ErrorRelay.create(),
        consumptionEnergySavingNoteContent = ErrorRelay.create(),
        showNote = StateRelay.create(),
        showCardView = ErrorRelay.create()
    )

    /**
     * Instance shortcut that forwards to the static companion version with this view model as
     * receiver.
     */
    fun formatSavingRows(input: List<ConsumptionEnergySavingDataModel>?, flag: Boolean): ArrayList<String> =
        Companion.formatSavingRows(this, input, flag)

    companion object {
        @JvmStatic
        fun formatSavingRows(receiver: SavingViewModel, input: List<ConsumptionEnergySavingDataModel>?, flag: Boolean): ArrayList<String> {
            // A null input returns this empty list; otherwise one entry is added per record, in
            // list order.
            val lines = arrayListOf<String>()
            input?.let { list ->
                list.forEach { item ->
                    val lastYear = DateUtils.format(item.lastYearEndAbrpe ?: "", "yyyyMM", "yyyy")
                    val year = DateUtils.format(item.endAbrpe ?: "", "yyyyMM", "yyyy")

                    // flag selects cost rows; otherwise energy rows in kWh
                    if (flag) {
                        // Each amount is converted to Float before thousand-separating; a null
                        // amount stays null and is interpolated as the text null.
                        val lastYearCost = item.lastYearTotCost?.toFloat()?.toThousandSeparator()
                        val cost = item.totCost?.toFloat()?.toThousandSeparator()
                        val savingCost = item.savingCost?.toFloat()?.toThousandSeparator()
                        lines.add(
                            buildString {
                                // Produces a year line with a dollar amount, then the last-year
                                // line, then the saving label line, separated by newlines; the
                                // backslash keeps the dollar sign literal in the template.
                                append("$year: \$$cost")
                                append("\n")
                                append("$lastYear: \$$lastYearCost")
                                append("\n")
                                append("${LanguageStrings.getString(2131756327)}: \$$savingCost")
                            }
                        )
                    } else {
                        val lastYearKwh = item.lastYearTotKwh?.toFloat()?.toThousandSeparator()
                        val kwh = item.totKwh?.toFloat()?.toThousandSeparator()
                        val savingKwh = item.savingKwh?.toFloat()?.toThousandSeparator()
                        // The unit label is fetched once per record and reused on all three kWh
                        // lines.
                        val kWh_abbrLabel = LanguageStrings.getString(2131756324)
                        lines.add(
                            buildString {
                                append("$year: $kwh $kWh_abbrLabel")
                                append("\n")
                                append("$lastYear: $lastYearKwh $kWh_abbrLabel")
                                append("\n")
                                append("${LanguageStrings.getString(2131756327)}: $savingKwh $kWh_abbrLabel")
                            }
                        )

                    }
                }
            }
            return lines

        }
    }

    /**
     * As a data class, its equality covers only the five constructor relays; the getters below are
     * aliases, and notes and noteLines return the very same relay.
     */
    data class Output(val consumptionSaving: ErrorRelay<SectionComponent>, val errors: ErrorRelay<Throwable>, val consumptionEnergySavingNoteContent: ErrorRelay<List<String>>, val showNote: StateRelay<String>, val showCardView: ErrorRelay<Boolean>) {
        // Names the landing screen subscribes to.
        val savings get() = consumptionSaving
        val notes get() = consumptionEnergySavingNoteContent
        val error get() = errors
        val showNotes get() = showCardView
        val noteLines get() = consumptionEnergySavingNoteContent
    }

    /**
     * The defaults are empty observables, so a trigger left unset completes without emitting; the
     * two var triggers can be replaced after construction.
     */
    data class Input(
        val loadAPIsTrigger: Observable<Unit> = Observable.empty(),
        var accountChangedTrigger: Observable<Pair<BillingAccountModel?, Boolean>> = Observable.empty(),
        var disclaimerTrigger: Observable<Unit> = Observable.empty()
    ) {
        val loadTrigger get() = loadAPIsTrigger
    }

}
