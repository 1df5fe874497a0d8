package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The pagination_indicator layout: number buttons go into lendLayout between lastBtn and nextBtn. */
class PaginationIndicatorBinding(
    private val rootView: LinearLayout,
    val lendLayout: LinearLayout,
    val lastBtn: TextView,
    val nextBtn: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
