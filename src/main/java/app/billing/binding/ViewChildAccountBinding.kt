/*
 * Holds the child account list screen's views, already found by the caller: toolbar binding, list,
 * scroll container, pager and its layout, search row with its field and icon, and the no-result
 * text. The getters at the end return the same objects under a second set of names, so either name
 * reaches one instance.
 */
package app.billing.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView

/** ViewChildAccountScreen's views: the child account list with its search field and pager. */
class ViewChildAccountBinding(
    private val rootView: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val billingAcctListRv: RecyclerView,
    val scrollView: NestedScrollView,
    val pageControl: PaginationIndicatorView,
    val pageControlLL: LinearLayoutCompat,
    val searchCl: ConstraintLayout,
    val searchEt: EditText,
    val searchIv: ImageView,
    val tvNoResult: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Names other callers read the same views by.
    val primaryButton: ToolbarBinding get() = toolbar
    /**
     * Returns the list itself, not a copy, so an adapter set through either name is the same.
     */
    val footerView: RecyclerView get() = billingAcctListRv
    val leadingIcon: PaginationIndicatorView get() = pageControl
    /**
     * The search field; CallbackDispatcher reads its text through searchEt when the pager moves,
     * so a query typed here drives every page load.
     */
    val menuIcon: EditText get() = searchEt
}
