/*
 * Holds the outstanding amount card's views. bind() finds each one by id and passes them to the
 * constructor in declaration order. The getters below give second names to the same views, so both
 * names lead to one object.
 */
package app.billing.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView

/** Views of the outstanding amount card of the billing screen (layout bill_list). */
class BillOutstandingAmountBinding(
    private val rootView: View,
    val header: TextView,
    val outstandingAmount: TextView,
    val buildingTv: TextView,
    val noOutStandingTv: TextView,
    val noOutstandingLayout: LinearLayout,
    val outstandingLayout: LinearLayout,
    val searchLayout: LinearLayout,
    val searchEt: EditText,
    val searchIv: ImageView,
    val billingAccountNoDataFound: TextView,
    val accountRv: RecyclerView,
    val paginationLayout: LinearLayout,
    val pageNumberView: PaginationIndicatorView
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Names other callers read the same views by.
    val searchBar: LinearLayout get() = searchLayout
    /**
     * searchInput and amountInput both return searchEt. A listener or text set through either name
     * acts on the one search field.
     */
    val searchInput: EditText get() = searchEt
    val amountInput: EditText get() = searchEt
    val pageControl: PaginationIndicatorView get() = pageNumberView

    companion object {
        /**
         * Each requireViewById throws when its id is absent, so bind() either returns a binding
         * with every view or fails. The arguments must follow the constructor's order, because
         * several share a type and a swap would still compile.
         */
        fun bind(view: View) = BillOutstandingAmountBinding(
            view, view.requireViewById(R.id.header), view.requireViewById(R.id.outstandingAmount), view.requireViewById(R.id.buildingTv),
            view.requireViewById(R.id.noOutStandingTv), view.requireViewById(R.id.noOutstandingLayout), view.requireViewById(R.id.outstandingLayout),
            view.requireViewById(R.id.searchLayout), view.requireViewById(R.id.searchEt), view.requireViewById(R.id.searchIv),
            view.requireViewById(R.id.billingAccountNoDataFound), view.requireViewById(R.id.accountRv), view.requireViewById(R.id.paginationLayout),
            view.requireViewById(R.id.pageNumberView)
        )
    }
}
