package app.billing.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A transaction history row: year heading, icon, type, period or name, date and amount; the whole row is clickable (detailsView). */
class TransactionHistoryItemBinding(
    val rootLayout: ConstraintLayout,
    val amountTv: TextView,
    val icon: ImageView,
    val dateTv: TextView,
    val periodOrNameTv: TextView,
    val detailsView: ConstraintLayout,
    val typeTv: TextView,
    val dividerView: View,
    val yearTv: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
