/*
 * Holds ready-found references to an outstanding amount card's account, amount, due date and
 * remark rows, its status and message texts, and its pay, detail and more buttons. Nothing is
 * looked up here; the caller supplies every view, including the root.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of OutstandingAmountView that it and its users touch; the root is the view itself. */
class OutstandingAmountBinding(
    private val rootView: View,
    val accountLayout: LinearLayout,
    val accountTitle: TextView,
    val accountNumber: TextView,
    val amountLayout: LinearLayout,
    val amountDetailLayout: LinearLayout,
    val messageText: TextView,
    val amountText: TextView,
    val amountLabel: TextView,
    val dollarItem: TextView,
    val payButton: Button,
    val statusText: TextView,
    val detailButton: Button,
    val dueDateText: TextView,
    val dueDateLabel: TextView,
    val dueDateLayout: LinearLayout,
    val remarkText: TextView,
    val remarkLabel: TextView,
    val remarkLayout: LinearLayout,
    val moreButton: Button
) : ViewBinding {
    /**
     * Returns the constructor's rootView exactly as passed, which is all ViewBinding requires of
     * this class.
     */
    override fun getRoot(): View = rootView
}
