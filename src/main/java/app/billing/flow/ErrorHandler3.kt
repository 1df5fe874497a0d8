/*
 * Handles a materialized Notification: its error goes to output.errors, and on history page 1 the
 * transaction list is also reset to empty.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.SectionComponent
import io.reactivex.Notification

internal class ErrorHandler3(
    private val host: BillingSummaryViewModel
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        val notification = o as Notification<*>
        val error = notification.error
        if (error != null) {
            val out = host.output
            out.errors.accept(error)
            val pageRaw = out.transactionHistoryPage.value.get()
            // A page value that is not an Int counts as not first, so the list is kept.
            val isFirstPage = (pageRaw as? Int) == 1
            if (isFirstPage) {
                val empty = mutableListOf<com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel>()
                out.transactionHistory.accept(empty)
            }
        }
    }
}
