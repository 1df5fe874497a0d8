package app.notification.callbacks

import app.login.clicks.CalendarSelectListener
import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import com.haibin.calendarview.Calendar
import java.util.Date

/** The effective date picked in the postal-address calendar: kept on the view model and shown in the date field. */
class DateSelectionListener(private val screen: EditPostalAddressScreen) : CalendarSelectListener {
    override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {
        // A null calendar falls back to the current time.
        val timestamp = calendar?.timeInMillis ?: Date().time
        screen.viewModel.output.selectEffectiveDate.accept(timestamp.toString())
        EditPostalAddressBinder(screen, 0)(timestamp)
    }
}
