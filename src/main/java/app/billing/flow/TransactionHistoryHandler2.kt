/*
 * Rebuilds the billing summary's pending sections from a history response: after the shared
 * handler runs, the history section is rebuilt from the new transactions and the list goes to
 * output.dataSource.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.SectionComponent

internal class TransactionHistoryHandler2(
    private val host: BillingSummaryViewModel
) : Function1<Any?, Unit> {

    // The history page kept by the request (loadTransactionHistory stores it before sending).
    private fun app.api.UserInfoService2.isFirstPage() = host.output.transactionHistoryPage.value == 1

    override fun invoke(o: Any?) {
        val r = o as TransactionHistoryResponse
        BillingSummaryViewModel.handleTransactionHistory(host, r)
        val items = host.pendingItems
        // Removing before adding leaves exactly one history section.
        items.removeAll { it is SectionComponent.BillingTransactionHistory }
        items.add(
            SectionComponent.BillingTransactionHistory(
                r.data?.transactions
            )
        )
        // When this holds and the transactions are null or empty, every section is cleared, not
        // only the history one.
        if (host.userInfoService.isFirstPage()) {
            val txs = r.data?.transactions
            if (txs == null || txs.isEmpty()) {
                items.clear()
            }
        }
        host.hasInitialized = true
        host.output.dataSource.accept(items)
    }
}
