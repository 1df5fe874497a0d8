package app.login.clicks

import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

/**
 * The calendar's listeners for CalendarDialogView: a tapped day is passed to the dialog's
 * listener (and closes the dialog unless it has a confirm button); days outside the dialog's
 * start and end dates cannot be picked.
 */
class CalendarDialogDayListener(private val view: CalendarDialogView) :
    CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener {

    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (calendar == null) return
        view.selectedCalendar = calendar
        view.selectDayListener.onDayChanged(calendar.year, calendar.month, calendar.day, isClick)
        if (isClick) {
            view.selectDayListener.onDateSelected(calendar, calendar.year, calendar.month, calendar.day)
            if (!(view.isPrintBranch && view.nextBtnText.isNotEmpty())) view.dismiss()
        }
    }

    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        if (calendar == null) return false
        val day = calendar.year * 10000 + calendar.month * 100 + calendar.day
        val start = view.startYear * 10000 + view.startMonth * 100 + view.startDay
        val end = view.endYear * 10000 + view.endMonth * 100 + view.endDay
        return day < start || (end > 0 && day > end)
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {}
}
