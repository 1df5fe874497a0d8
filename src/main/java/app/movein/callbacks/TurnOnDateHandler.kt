/*
 * Drives the turn-on date screen through three callbacks that share fields on TurnOnDateScreen.
 * Mode 0 records lastReadDateMillis, which the confirmation branch needs to be positive before it
 * checks for a long inactive gap. Mode 1 sets the minimum, default, selected and scheduled dates
 * from a received pair and fills the terms, disclaimer and date texts. The confirmation branch
 * either opens EdgeInactiveConsumptionAlertView and stops, handing control to
 * TurnOnDateDialogAction, or clears inactive-consumption fields for non-AMI requests without edge
 * codes and then navigates.
 */
package app.movein.callbacks

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.components.EdgeInactiveConsumptionAlertView
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import java.util.Date

/** Screen callback handler. mode: 0 stores the last metering date, 1 applies the received date range, otherwise handles the confirmation result. */
internal class TurnOnDateHandler(
    private val screen: TurnOnDateScreen,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // The argument must be a Long here, a Pair in mode 1 and a Boolean otherwise; any
                // other value, including null, makes the cast throw.
                val millis = arg as Long
                screen.lastReadDateMillis = millis
            }
            1 -> {
                val pair = arg as Pair<*, *>
                // The pair's second element, in milliseconds, becomes both the default date and
                // the fallback selection; the first becomes minDateMillis.
                val maxDate = (pair.second as Number).toLong()
                // With a value of zero or less nothing on the screen changes, not even the minimum
                // date.
                if (maxDate > 0L) {
                    val parsedDate = Date(maxDate)
                    // Saved language "en" gives a day-month-year English pattern; every other
                    // language uses the Chinese year-month-day pattern.
                    val datePattern =
                        if ((screen.languageManager as LocaleManager).getSavedLanguage() == "en") {
                            "d MMM yyyy"
                        } else {
                            "yyyy年M月d日"
                        }
                    // The same text from DateUtils.getAfterDate fills the placeholder in both the
                    // bold terms text and the disclaimer.
                    val afterDate = DateUtils.getAfterDate(parsedDate, datePattern)
                    val selectionTAndCs =
                        LanguageStrings.getString(R.string.turnon_text_label_select_date_t_and_c)
                    val disclaimerMessage =
                        LanguageStrings.getString(R.string.turnon_text_label_disclaimer_message)

                    (screen.binding.selectDateTermsTv as ClpPartialBoldTextView).applySelectionTextBold(
                        String.format(selectionTAndCs, afterDate),
                        afterDate,
                    )
                    (screen.binding.remindTv as TextView).text = String.format(disclaimerMessage, afterDate)
                    val moveInRequestModel = screen.userInfoServiceV2.moveInRequest
                    // The reminder is shown only for the move-in flow when the SPA is uploaded now
                    // rather than later; this branch never hides it, so an earlier visible state
                    // stays.
                    if (moveInRequestModel.moveFlowType == "MOVE_FLOW_MOVE_IN" &&
                        moveInRequestModel.uploadSPA == "Y" &&
                        moveInRequestModel.uploadSPALater != "Y"
                    ) {
                        (screen.binding.remindTv as TextView).visibility = View.VISIBLE
                    }
                    screen.minDateMillis = (pair.first as Number).toLong()
                    screen.defaultDateMillis = maxDate
                    val defaultSelectMillis = maxDate
                    val moveIn = screen.userInfoServiceV2.moveInRequest
                    // The first matching case wins, so order matters: a pending document or ID
                    // upload while editing keeps miDate even when a different address was chosen,
                    // because that case comes before the different-address one. Example:
                    // isEditMoveInDetail true, isSelectSameAddressAfterEdit false and
                    // moveInPendingType "PendingIdUpload" gives miDate; the same with
                    // moveInPendingType null gives the default date.
                    val finalMillis =
                        when {
                            // miDate is stored as text and must hold milliseconds; toLong() throws
                            // on any other content, here and in the later miDate cases.
                            !moveIn.miDate.isNullOrEmpty() &&
                                moveIn.isFromSummary == true &&
                                moveIn.isSelectSameAddressAfterEdit == true ->
                                moveIn.miDate?.toLong() ?: Date(defaultSelectMillis).time
                            !moveIn.miDate.isNullOrEmpty() &&
                                moveIn.isEditMoveInDetail == true &&
                                moveIn.isSelectSameAddressAfterEdit == true ->
                                moveIn.miDate?.toLong() ?: Date(defaultSelectMillis).time
                            !moveIn.miDate.isNullOrEmpty() &&
                                moveIn.isEditMoveInDetail == true &&
                                (
                                    moveIn.moveInPendingType == "PendingDocUpload" ||
                                        moveIn.moveInPendingType == "PendingIdUpload" ||
                                        moveIn.moveInPendingType == "PendingIdAlreadyUpload"
                                ) ->
                                moveIn.miDate?.toLong() ?: Date(defaultSelectMillis).time
                            !moveIn.miDate.isNullOrEmpty() &&
                                moveIn.isEditMoveInDetail == true &&
                                moveIn.isSelectSameAddressAfterEdit == false ->
                                Date(defaultSelectMillis).time
                            // Reuses the date already scheduled on the screen when the user
                            // accepted or changed the inactive-consumption choice, outside the
                            // summary path, and only when that value is non-zero.
                            moveIn.isInactiveConsumptionThan == true &&
                                (
                                    moveIn.isAcceptLastRead == true ||
                                        moveIn.inactiveConsumptionChange == true
                                ) &&
                                moveIn.isFromSummary != true &&
                                screen.scheduledDateMillis != 0L ->
                                screen.scheduledDateMillis
                            // Client-link flows ignore a stored miDate and start from the default
                            // date.
                            !moveIn.miDate.isNullOrEmpty() &&
                                (moveIn.isClientLink == true || moveIn.isClientLinkNrt == true) ->
                                Date(defaultSelectMillis).time
                            !moveIn.miDate.isNullOrEmpty() &&
                                moveIn.isFromSummary != true &&
                                moveIn.isSelectSameAddressAfterEdit == false ->
                                moveIn.miDate?.toLong() ?: Date(defaultSelectMillis).time
                            else -> Date(defaultSelectMillis).time
                        }
                    // Both selected and scheduled dates take the result, so a later mode-1 call
                    // can hand back this same value through the scheduledDateMillis case.
                    screen.selectedDateMillis = finalMillis
                    screen.scheduledDateMillis = finalMillis
                    screen.binding.turnOnDateTv.text =
                        DateUtils.getAfterDate(Date(screen.selectedDateMillis), screen.datePattern)
                }
            }
            else -> {
                val isChecked = arg as Boolean
                // An unchecked confirmation only shows the error text and leaves all state alone.
                if (isChecked) {
                    (screen.binding.confirmErrorTv as TextView).visibility = View.GONE
                    // The labelled run lets the checks below leave just this block via
                    // return@checkEdgeCase and still reach the reset and navigation steps.
                    run checkEdgeCase@{
                        // Without a positive last reading from mode 0, the inactive-gap dialog is
                        // never considered.
                        if (screen.lastReadDateMillis > 0L) {
                            val moveIn = screen.userInfoServiceV2.moveInRequest
                            // Together the two checks let the block continue only when isAmi is
                            // false and edgeCaseCode is null, empty, or exactly one code equal to
                            // MoveInPowerDisconnectThan155Days. Example: isAmi false with that
                            // single code continues; two codes, or isAmi null, leaves the block.
                            if (!moveIn.edgeCaseCode.isNullOrEmpty() ||
                                moveIn.isAmi != false ||
                                screen.lastReadDateMillis <= 0L
                            ) {
                                if (moveIn.edgeCaseCode?.size != 1 ||
                                    (
                                        moveIn.edgeCaseCode?.get(0)
                                            ?: 0
                                    ) != ErrorCode.MoveInPowerDisconnectThan155Days.code.toInt() ||
                                    moveIn.isAmi != false
                                ) {
                                    return@checkEdgeCase
                                }
                            }
                            // 604800000 ms is seven days, so the dialog appears only when the
                            // selected day falls more than a week after the last reading; a
                            // selection exactly 604800000 ms later does not trigger it.
                            val nextDay = screen.lastReadDateMillis + 604800000
                            val currentCalendarDateOnly = "yyyy-MM-dd"
                            // Round-trips the selection through the yyyy-MM-dd pattern so the
                            // comparison uses only its calendar day.
                            if (DateUtils.stringToDate(
                                    DateUtils.dateToString(
                                        Date(screen.selectedDateMillis),
                                        currentCalendarDateOnly,
                                    ),
                                    currentCalendarDateOnly,
                                ).time > nextDay
                            ) {
                                val edgeCaseInactiveConsumptionAlertView =
                                    EdgeInactiveConsumptionAlertView(screen.languageManager)
                                edgeCaseInactiveConsumptionAlertView.setFragmentManager(
                                    screen.requireActivity().supportFragmentManager,
                                )
                                edgeCaseInactiveConsumptionAlertView.lastMeteringDate =
                                    screen.lastReadDateMillis
                                // These puts use a safe call, so they store nothing if the dialog
                                // has no arguments Bundle.
                                edgeCaseInactiveConsumptionAlertView.arguments?.putLong(
                                    "inactive_consumption_last_metering_date",
                                    edgeCaseInactiveConsumptionAlertView.lastMeteringDate,
                                )
                                edgeCaseInactiveConsumptionAlertView.arguments?.putString(
                                    "MOVE_IN_POWER_TYPE",
                                    "InactiveConsumption",
                                )
                                edgeCaseInactiveConsumptionAlertView.premiseNo =
                                    screen.userInfoServiceV2.moveInRequest.premiseNo ?: ""
                                edgeCaseInactiveConsumptionAlertView.arguments?.putString(
                                    "inactive_consumption_premise",
                                    edgeCaseInactiveConsumptionAlertView.premiseNo,
                                )
                                // The callbacks are assigned on the class, not the instance, so a
                                // later dialog setup replaces them.
                                EdgeInactiveConsumptionAlertView.onConfirmCallback =
                                    TurnOnDateDialogAction(screen, 0)
                                EdgeInactiveConsumptionAlertView.onCancelCallback =
                                    TurnOnDateDialogAction(screen, 1)
                                edgeCaseInactiveConsumptionAlertView.showDialog()
                                // Returns from invoke, skipping the reset and navigation below;
                                // the next step is left to the dialog callbacks.
                                return
                            }
                        }
                    }
                    // For non-AMI requests without edge codes, the inactive-consumption answers
                    // are cleared through getViewModel().userInfoService, while docUrl2 and
                    // fileName are cleared through userInfoServiceV2.
                    if (screen.userInfoServiceV2.moveInRequest.isAmi == false &&
                        screen.userInfoServiceV2.moveInRequest.edgeCaseCode.isNullOrEmpty()
                    ) {
                        val userInfoService = screen.getViewModel().userInfoService
                        val moveInRequest = userInfoService.moveInRequest
                        moveInRequest.inactiveConsumptionChange = null
                        moveInRequest.isAcceptLastRead = null
                        moveInRequest.isInactiveConsumptionThan = null
                        moveInRequest.inactiveConsumption = null
                        userInfoService.moveInRequest = moveInRequest
                        screen.userInfoServiceV2.moveInRequest.docUrl2 = null
                        screen.userInfoServiceV2.moveInRequest.fileName = null
                    }
                    // Coming from a screen whose name contains OnlyVerifyIdentityScreen returns to
                    // the summary; any other origin continues forward.
                    if (screen.lastFragmentName.contains("OnlyVerifyIdentityScreen")) {
                        screen.navigateToSummary()
                    } else {
                        screen.proceedToNextScreen()
                    }
                } else {
                    (screen.binding.confirmErrorTv as TextView).visibility = View.VISIBLE
                }
            }
        }
    }
}
