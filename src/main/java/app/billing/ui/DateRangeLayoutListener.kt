package app.billing.ui

import android.view.ViewTreeObserver
import com.belvavex.clp_revamp.modules.common.components.DateFormatTextView

// Shows the bill period on one line, or breaks it after the dash when the text view wraps
internal class DateRangeLayoutListener(
    private val textView: DateFormatTextView,
    private val holder: MyServicesAdapter.MyServicesViewHolder,
    private val startDate: String,
    private val endDate: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // lineCount is 0 until the view is laid out, so the text is replaced only once a line
        // count exists.
        if (textView.lineCount > 0) {
            val isMultiLine = textView.lineCount > 1
            // A wrapped view gets the break right after the dash, so the end date starts its own
            // line.
            val format = if (isMultiLine) "%s - \n%s" else "%s - %s"
            textView.text = String.format(
                format,
                MyServicesAdapter.MyServicesViewHolder.formatBillDate(startDate),
                MyServicesAdapter.MyServicesViewHolder.formatBillDate(endDate)
            )
        }
    }
}
