// Stand-in for haibin CalendarView's CalendarUtil.
package com.haibin.calendarview

object CalendarUtil {
    /** Days from calendar2 to calendar1 (positive when calendar1 is later); a null calendar1 gives MIN_VALUE, a null calendar2 MAX_VALUE. */
    @JvmStatic
    fun differ(calendar1: Calendar?, calendar2: Calendar?): Int {
        if (calendar1 == null) return Int.MIN_VALUE
        if (calendar2 == null) return Int.MAX_VALUE
        return ((calendar1.timeInMillis - calendar2.timeInMillis) / 86_400_000L).toInt()
    }

    /** True for Saturday and Sunday. */
    @JvmStatic
    fun isWeekend(calendar: Calendar): Boolean = calendar.week == 0 || calendar.week == 6
}
