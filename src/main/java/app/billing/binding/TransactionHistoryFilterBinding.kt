package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding

/**
 * BillingTransactionHistoryFilterScreen's views in the screen's constructor order. The label handlers call the two
 * spinners categoryTv (transaction type) and eventTypeTv / filterValueText (date).
 */
class TransactionHistoryFilterBinding(
    private val rootView: ConstraintLayout,
    val applyBtn: Button,
    toolbarBinding: ToolbarBinding,
    val dateSpinner: TextView,
    val transactionTypeSpinner: TextView,
    val variant: Int,
) : ViewBinding {
    /** The header; its first view is the back target. */
    class Toolbar(val binding: ToolbarBinding) {
        val backRoot: View get() = binding.c
    }

    val toolbar = Toolbar(toolbarBinding)
    val categoryTv: TextView get() = transactionTypeSpinner
    val eventTypeTv: TextView get() = dateSpinner
    val filterValueText: TextView get() = dateSpinner

    override fun getRoot(): View = rootView
}
