/*
 * Adapts a four-string callback into date writes on a CalendarDialogView. The kind value selects
 * the fields: 0 sets the start date, 1 the selected date, and any other value the end date. The
 * first argument is ignored.
 */
package app.login.clicks

import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView

class CalendarDateSetter(private val view: CalendarDialogView, private val kind:Int) : (String, String, String, String) -> Unit {
  override fun invoke(ignored: String, year: String, month: String, day: String) {
    when (kind) {
      0 -> {
        // toInt throws NumberFormatException on text such as "2024a", and fields assigned earlier
        // in the same branch keep their new values.
        view.startYear = year.toInt()
        view.startMonth = month.toInt()
        view.startDay = day.toInt()
      }
      1 -> {
        view.selectedYear = year.toInt()
        view.selectedDay = day.toInt()
        view.selectedMonth = month.toInt()
      }
      2 -> {
        view.endYear = year.toInt()
        view.endMonth = month.toInt()
        view.endDay = day.toInt()
      }
      3 -> {
        view.endYear = year.toInt()
        view.endMonth = month.toInt()
        view.endDay = day.toInt()
      }
      else -> {
        view.endYear = year.toInt()
        view.endMonth = month.toInt()
        view.endDay = day.toInt()
      }
    }
  }
}
