/*
 * Handles clicks on the turn-on date screen, with one listener per control chosen by actionId. Id
 * 0 opens the close-page dialog, 1 goes back, 2 submits the date, 3 opens the calendar, and any
 * other id shows the default-date summary. On submit, analytics are logged by flow type before the
 * date is routed: -1 goes to the premise service subject, and most other non-zero dates go to the
 * server date check. The screen holds the shared date state, and CalendarDateSelectHandler writes
 * selectedDateMillis when the user picks a day.
 */
package app.movein.callbacks

import android.view.View
import analytics.Analytics
import app.analytics.AnalyticsReporter
import app.analytics.PageTrackerConstants
import analytics.event.BackPageEvent
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import java.util.Date
import analytics.event.Tracking

class TurnOnDateClickListener(
    private val screen: TurnOnDateScreen,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> TurnOnDateScreen.ScreenFactory.run {
                screen.showClosePageDialog(CloseDialogAction(screen))
            }

            1 -> TurnOnDateScreen.ScreenFactory.run {
                // The back event is tracked only when a flow config is present.
                screen.flowConfig?.let {
                    Tracking.track(
                        BackPageEvent(
                            it.pageCategory,
                            it.pageId, it.pageName
                        )
                    )
                }
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                // Only the move-in flow clears miDate before popping; other flows keep it.
                if (flowType == "MOVE_FLOW_MOVE_IN") {
                    m.miDate = ""
                }
                screen.router.pop()
            }

        2 -> TurnOnDateScreen.ScreenFactory.run {
            // This home-move event is logged only when the screen is not a TurnOffDateScreen.
            if (screen !is TurnOffDateScreen) {
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                if (flowType == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent(
                        "L3B7JH")
                }
            }

            // The submitted date is tracked in the same yyyy-MM-dd HH:mm:ss form that the date
            // check sends.
            screen.flowConfig?.run {
                val params = hashMapOf(
                    "activation_date" to DateUtils.dateToString(
                        Date(screen.selectedDateMillis), "yyyy-MM-dd HH:mm:ss"
                    )
                )
                // Resolves to the private wrapper below because of the named params argument,
                // which passes params on as extras.
                Tracking.track(
                    ButtonEvent(
                        "activation_date_submit",
                        "r5uVPc",
                        "Next",
                        this.pageId, this.pageName, this.pageCategory,
                        params = params
                    )
                )
            }

            PageTrackerConstants.run {
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                if (flowType == "MOVE_FLOW_MOVE_IN") {
                    // Move-ins with either client-link flag set send one event, other move-ins
                    // another, and other flows send none.
                    if (m.isClientLink == true || m.isClientLinkNrt == true) {
                        AnalyticsReporter.send("B9PELP")
                    } else {
                        AnalyticsReporter.send("B6VIKY")
                    }
                }
            }

            // A value of -1 sends the screen's stackTrace to the premise service output subject, 0
            // does nothing, and any other value goes on to the checks below.
            val date = screen.selectedDateMillis

            if (date == -1L) {
                screen.premiseService.output.subject.accept(screen.stackTrace)
            } else if (date != 0L) {
                val m = screen.userInfoServiceV2.moveInRequest
                val moveInPendingType = m.moveInPendingType
                val types = arrayOf(
                    "PendingDocUpload",
                    "PendingIdUpload",
                    "PendingIdAlreadyUpload"
                )
                // Any pending type outside these three, including null, becomes null, so the
                // listed types always get the server date check.
                val tempPending = if (moveInPendingType in types) moveInPendingType else null

                if (tempPending != null) {
                    screen.premiseService.checkMoveInDate(
                        Bodys.CheckMoveInDateReq(
                            DateUtils.dateToString(
                                Date(screen.selectedDateMillis), "yyyy-MM-dd HH:mm:ss"
                            )
                        ), screen.disposeBag
                    )
                } else {
                    // All three flags must be exactly true; a null flag counts as false.
                    val isDisableNextDay =
                        m.isInactiveConsumptionThan == true && m.isAcceptLastRead == true && m.isFromSummary == true
                    // One day is 86,400,000 ms, so with last read at L the next day is L +
                    // 86,400,000; the Int product fits, and adding it to a Long gives a Long.
                    val nextDay = screen.lastReadDateMillis + 24 * 60 * 60 * 1000

                    // Only an exact millisecond match with that next day skips the check; any
                    // other pick goes to checkMoveInDate.
                    if (isDisableNextDay && screen.selectedDateMillis == nextDay) {
                        // Coming from OnlyVerifyIdentityScreen goes straight to the summary;
                        // otherwise noAmi is set on the request before moving on.
                        if (screen.lastFragmentName.e("OnlyVerifyIdentityScreen")) {
                            screen.navigateToSummary()
                        } else {
                            m.noAmi = true
                            screen.proceedToNextScreen()
                        }
                    } else {
                        // Every other date gets the same server check as the pending case.
                        screen.premiseService.checkMoveInDate(
                            Bodys.CheckMoveInDateReq(
                                DateUtils.dateToString(
                                    Date(screen.selectedDateMillis), "yyyy-MM-dd HH:mm:ss"
                                )
                            ), screen.disposeBag
                        )
                    }
                }
            }
        }
        3 -> TurnOnDateScreen.ScreenFactory.run {
            PageTrackerConstants.run {
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                if (flowType == "MOVE_FLOW_MOVE_IN") {
                    if (m.isClientLink == true || m.isClientLinkNrt == true) {
                        AnalyticsReporter.send("MU67MN")
                    } else {
                        AnalyticsReporter.send("ILVSGQ")
                    }
                }
            }
            // Turn-off screens log separate events for home move and move out; the turn-on screen
            // logs its own event for home move only.
            if (screen is TurnOffDateScreen) {
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                if (flowType == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent(
                        "Z3CAY7")
                } else if (flowType == "MOVE_FLOW_MOVE_OUT") {
                    Analytics.logEvent(
                        "97N2JN")
                }
            }else{
                val m = screen.userInfoServiceV2.moveInRequest
                val flowType = m.moveFlowType ?: ""
                if (flowType == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent(
                        "XCTOLT")
                }
            }

            val fragmentManager = screen.requireActivity().supportFragmentManager

            // 檢查是否已經顯示，如果沒顯示才執行後續代碼
            if (fragmentManager.findFragmentByTag("CalendarDialog")?.isVisible != true) {

                val minDate = screen.minDateMillis
                val languageManager = screen.languageManager
                val lis = CalendarDateSelectHandler(screen)
                val defaultDate = screen.defaultDateMillis
                val selectedDate = screen.selectedDateMillis
                // If the current pick is exactly the day after the last read, the calendar opens
                // on the default date instead; e.g. with last read at L, a pick of L + 86,400,000
                // is shown as defaultDate.
                val calendarDialogView = CalendarDialogView(
                    minTime = minDate,
                    maxTime = 0,
                    languageManager = languageManager,
                    listener = lis,
                    defaultDate = defaultDate,
                    selectedDate = if (selectedDate == screen.lastReadDateMillis + 24 * 60 * 60 * 1000) defaultDate else selectedDate
                )
                // Back presses and outside taps do not dismiss the dialog.
                calendarDialogView.isCancelable = false
                // Shown under the same tag that is checked above, so a repeat tap finds it and
                // does not open a second one.
                calendarDialogView.show(
                    screen.requireActivity().supportFragmentManager,
                    "CalendarDialog"
                )
            }
        }

        else -> TurnOnDateScreen.ScreenFactory.run {
            // Any other actionId resets firstDateFlag, swaps the input and hint for the summary,
            // and writes the text DateUtils.getAfterDate gives for the default date in
            // datePattern.
            screen.firstDateFlag = false
            screen.binding.inputLayout.visibility =
                View.GONE
            screen.binding.hintText.visibility = View.GONE
            screen.binding.summaryLayout.visibility =
                View.VISIBLE
            screen.binding.dateText.text =
                DateUtils.getAfterDate(Date(screen.defaultDateMillis), screen.datePattern)
        }
    }
}
}

/** A button event with its extra values (the date submitted). */
private fun ButtonEvent(name: String, eventId: String, label: String?, pageId: String, pageName: String, pageCategory: String, params: HashMap<String, String>) =
    analytics.event.ButtonEvent(name, eventId, label, pageId, pageName, pageCategory, extras = params)

/**
 * Plain string equality, used for the last fragment name check.
 */
private fun String.e(other: String): Boolean = this == other

/** The calendar opened on the default date, starting at the earliest date allowed. */
private fun CalendarDialogView(minTime: Long, maxTime: Long, languageManager: app.common.language.LanguageManager,
    listener: app.login.clicks.CalendarSelectListener, defaultDate: Long, selectedDate: Long) =
    CalendarDialogView(minTime, maxTime, languageManager, listener, workDate = defaultDate, selectDate = selectedDate)
