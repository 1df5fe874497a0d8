/*
 * Inflates the transaction history layout into itself and keeps its binding. Rows reach the list
 * through the transactions property, which pushes them into the adapter given by setClick.
 */
package com.belvavex.clp_revamp.modules.billing.components.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.billing.adapters.TransactionHistoryAdapter
import app.billing.binding.BillTransactionHistoryBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel

/** The transaction history card: account selector, payment and bill tabs and the history list. */
class BillTransactionHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this view, so the binding wraps the attached layout.
     */
    val binding: BillTransactionHistoryBinding =
        BillTransactionHistoryBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_bill_transaction_history, this, true))

    var historyAdapter: TransactionHistoryAdapter? = null

    /** The rows shown; setting them refreshes the list. */
    var transactions: List<TransactionHistoryModel>? = null
        set(value) {
            field = value
            // Without an adapter, the value is only stored. setClick does not push stored rows, so
            // it must be called before transactions are set. A null value becomes an empty list.
            historyAdapter?.let {
                it.items = value ?: listOf()
                it.notifyDataSetChanged()
            }
        }

    fun setClick(adapter: TransactionHistoryAdapter) {
        historyAdapter = adapter
    }
}
