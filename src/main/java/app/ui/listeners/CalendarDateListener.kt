/*
 * Updates the dashboard when a day is picked in the calendar: it shows the date as the title and
 * pushes a day-first date string, passed through reformatDate, into the view model.
 */
package app.ui.listeners

import app.login.clicks.CalendarSelectListener
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.haibin.calendarview.Calendar
import java.util.Date

class CalendarDateListener(private val screen: DashboardScreen) : CalendarSelectListener {
    /**
     * Day changes are ignored; only onDateSelected changes the screen.
     */
    override fun onDayChanged(y: Int, month: Int, day: Int, clicked: Boolean) {
    }

    /**
     * A null calendar falls back to the current time. The title uses MM/dd/yyyy, while the view
     * model gets a dd/MM/yyyy string passed through reformatDate. That string goes both to the
     * selectedDay input and to the date field.
     */
    override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {
        val now = Date().time
        val timestamp = calendar?.timeInMillis ?: now
        val formattedDate = DateUtils.timeStampToYearDateString(timestamp, "MM/dd/yyyy")
        screen.binding.titleView.text = formattedDate
        screen.viewModel.inputs.selectedDay.accept(
            screen.viewModel.reformatDate(
                DateUtils.timeStampToYearDateString(timestamp, "dd/MM/yyyy")
            )
        )
        screen.viewModel.date = screen.viewModel.reformatDate(
            DateUtils.timeStampToYearDateString(timestamp, "dd/MM/yyyy")
        )
    }
}
