// Stand-in for haibin CalendarView's settings and selection holder (CalendarViewDelegate).
package com.haibin.calendarview

/** x0 and y0 are the picked range's first and last day; with a single-day month view x0 is the day picked. */
class CalendarViewDelegate {
    @JvmField var x0: Calendar? = null
    @JvmField var y0: Calendar? = null

    /** The selectable range, inclusive. */
    var minYear = 1971
    var minMonth = 1
    var minDay = 1
    var maxYear = 2055
    var maxMonth = 12
    var maxDay = 31

    var schemeDates: Map<String, Calendar> = emptyMap()
    var rangeMode = false

    var selectListener: s_2? = null
    var interceptListener: CalendarView.OnCalendarInterceptListener? = null
    var rangeSelectListener: CalendarView.OnCalendarRangeSelectListener? = null
    var monthChangeListener: CalendarView.OnMonthChangeListener? = null

    val today: Calendar = java.util.Calendar.getInstance().let {
        Calendar.of(it.get(java.util.Calendar.YEAR), it.get(java.util.Calendar.MONTH) + 1, it.get(java.util.Calendar.DAY_OF_MONTH))
    }

    fun isInRange(calendar: Calendar): Boolean {
        val key = (calendar.year * 100 + calendar.month) * 100 + calendar.day
        return key >= (minYear * 100 + minMonth) * 100 + minDay && key <= (maxYear * 100 + maxMonth) * 100 + maxDay
    }

    fun isIntercepted(calendar: Calendar): Boolean = interceptListener?.onCalendarIntercept(calendar) == true

    fun isSelected(calendar: Calendar): Boolean {
        if (!rangeMode) {
            return calendar == x0
        }
        val start = x0 ?: return false
        val end = y0 ?: return calendar == start
        return calendar.timeInMillis >= start.timeInMillis && calendar.timeInMillis <= end.timeInMillis
    }

    /** Marks the day with its scheme entry, if the scheme map has one. */
    fun applyScheme(calendar: Calendar): Boolean {
        val scheme = schemeDates[calendar.toString()]
        calendar.scheme = scheme?.scheme
        calendar.schemeColor = scheme?.schemeColor ?: 0
        return scheme != null
    }
}
