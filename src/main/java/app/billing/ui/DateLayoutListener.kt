/*
 * After layout, rewrites the due-date text through formatDueDate, telling it whether the view
 * wrapped past one line.
 */
package app.billing.ui

import android.view.ViewTreeObserver
import com.belvavex.clp_revamp.modules.common.components.DateFormatTextView

// Listener for due date
internal class DateLayoutListener(
    private val textView: DateFormatTextView,
    private val holder: MyServicesAdapter.MyServicesViewHolder,
    private val date: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // At zero lines nothing has been laid out yet, so the text stays as it is.
        if (textView.lineCount > 0) {
            textView.text =  MyServicesAdapter.MyServicesViewHolder.formatDueDate(
                date, textView.lineCount > 1)
        }
    }
}
