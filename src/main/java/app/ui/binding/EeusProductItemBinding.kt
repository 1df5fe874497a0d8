/*
 * Holds an EEUS product row: a sales order badge and nine text views for brand, dates, price,
 * quantity and the edit and delete actions.
 */
package app.ui.binding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The edit and delete actions are TextViews, not Buttons.
 */
class EeusProductItemBinding(
    private val rootView: ConstraintLayout,
    val salesOrderBadge: LinearLayout,
    val brand: TextView,
    val dateOfPurchase: TextView,
    val deleteButton: TextView,
    val editButton: TextView,
    val invoiceReceiptNumber: TextView,
    val model: TextView,
    val unitPrice: TextView,
    val label: TextView,
    val quantity: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
