/*
 * Gathers the transaction history card's views. bind() looks up each id under the given root and
 * hands the views to the constructor, and getRoot returns that same root.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of the transaction history card of the billing screen. */
class BillTransactionHistoryBinding(
    private val rootView: View,
    val titleTv: TextView,
    val printTv: TextView,
    val acctSpinner: TextView,
    val accountText: TextView,
    val paymentTab: TextView,
    val billTab: TextView,
    val newFilterBtn: Button,
    val historyRv: RecyclerView,
    val showMoreBtn: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The arguments follow the constructor's order. The TextViews could be swapped without a
         * compile error, and any missing id makes requireViewById throw.
         */
        fun bind(view: View) = BillTransactionHistoryBinding(
            view, view.requireViewById(R.id.titleTv), view.requireViewById(R.id.printTv), view.requireViewById(R.id.acctSpinner),
            view.requireViewById(R.id.accountText), view.requireViewById(R.id.paymentTab), view.requireViewById(R.id.billTab),
            view.requireViewById(R.id.newFilterBtn), view.requireViewById(R.id.historyRv), view.requireViewById(R.id.showMoreBtn)
        )
    }
}
