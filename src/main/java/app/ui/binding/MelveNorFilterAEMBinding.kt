/*
 * Holds the eco feed list page's views, nesting the toolbar and deals header bindings, and adds
 * second names for some of them.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of the eco feed list page (layout screen_melve_nor_filter_aem_api). */
class MelveNorFilterAEMBinding(
    private val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val dealsHeader: DealsHeaderBinding,
    val listRecycler: RecyclerView,
    val categoryContainer: LinearLayout,
    val categoryRecycler: RecyclerView,
    val contentContainer: LinearLayout,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    val categoryLayout: LinearLayout get() = categoryContainer
    /**
     * Reads the deals header binding's root, its LinearLayout, on each access.
     */
    val dealsLayout: View get() = dealsHeader.root
    /** The article list under the categories. */
    val earnPointsSection = Section(listRecycler)

    /**
     * Holds only a view; earnPointsSection builds one at construction around listRecycler, so its
     * root is that same RecyclerView.
     */
    class Section(val root: View)
}
