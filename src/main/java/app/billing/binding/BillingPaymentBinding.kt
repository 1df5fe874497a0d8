package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * BillingPaymentScreen's views (layout fragment_move_in_cell_list), in the order the screen looks them up; the last
 * argument is the screen's layout variant. The list handler's names stand beside them.
 */
class BillingPaymentBinding(
    private val rootView: ConstraintLayout,
    val btnRefresh: Button,
    val errorVIew: LinearLayout,
    val settingSV: NestedScrollView,
    val rvFeaturedItems: RecyclerView,
    val tvErrorMessage: TextView,
    val tvEmpty: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    // BillingPaymentListHandler's names: the empty state (scroll view, subtitle, content, add button, its container) and the list.
    val emptyServiceScrollview: NestedScrollView get() = settingSV
    val subtitleTv: TextView get() = tvEmpty
    val subTitleContentTv: TextView get() = tvErrorMessage
    val addServiceBtn: Button get() = btnRefresh
    val serviceContainer: LinearLayout get() = errorVIew
    val recyclerView: RecyclerView get() = rvFeaturedItems
}
