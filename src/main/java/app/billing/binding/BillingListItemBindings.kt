package app.billing.binding

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A billing account row with its radio button: account number, address and divider. */
class BillingAccountItemBinding(val rootLayout: ConstraintLayout, val addressTv: TextView, val caNumTv: TextView, val radioButton: RadioButton, val contentView: View) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** A child account card of a group bill: address, account, bill period, due date, amount, reference and the two links. */
class ChildAccountItemBinding(
    val root: ConstraintLayout,
    val txtAddress: TextView,
    val imgSubBg: ConstraintLayout,
    val caTv: TextView,
    val txtDateRange: TextView,
    val txtDueDate: TextView,
    val imgMain: ImageView,
    val txtAmount: TextView,
    val referenceNumberCn: ConstraintLayout,
    val txtRefCa: TextView,
    val txtReferenceNo: TextView,
    val btnLiveConsumption: LinearLayoutCompat,
    val btnSupplyDetails: LinearLayoutCompat
) : ViewBinding {
    override fun getRoot(): View = root
}

/** A filter option row and its divider line. */
class FilterItemBinding(val root: ConstraintLayout, val cmdFilterItem: TextView, val viewLine: View) : ViewBinding {
    override fun getRoot(): View = root
}
