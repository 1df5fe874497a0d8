/*
 * Sets owner.dateFormatPattern from kind: 0 and 2 choose day-month-year, while 1 and any other
 * kind choose year-month-day.
 */
package app.alravo

class DateFormatPatternSetter(val owner: MoveInSummaryViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.dateFormatPattern = "d MMM yyyy"
            1 -> owner.dateFormatPattern = "yyyy年M月d日"
            2 -> owner.dateFormatPattern = "d MMM yyyy"
            else -> owner.dateFormatPattern = "yyyy年M月d日"
        }
    }
}
