/*
 * Inflates the points detail layout and wraps its views, grouping the top bar and the two list
 * sections into small nested holders. inflate builds the page, finds the header and then the back
 * row inside it, and binds each section through Section.bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of the Velvivel points detail screen (layout velvivel_points_detail_fragment). */
class VelvivelPointsDetailBinding(
    private val rootView: LinearLayout,
    val header: Header,
    val emailText: TextView,
    val pointsText: TextView,
    val checkPointsButton: Button,
    val dealsBinding: Section,
    val earnPointsBinding: Section
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * dealsSection and earnPointsSection return the same Section objects as dealsBinding and
     * earnPointsBinding.
     */
    val dealsSection: Section get() = dealsBinding
    val earnPointsSection: Section get() = earnPointsBinding

    /** The top bar: its back button row. */
    class Header(val root: View, val secondary: View)

    /** A titled horizontal list (deals, earn points); the title opens the full list. */
    class Section(val root: LinearLayout, val headerView: TextView, val recyclerView: RecyclerView) {
        companion object {
            /**
             * Throws ClassCastException if the section root isn't a LinearLayout, and
             * IllegalArgumentException from requireViewById if the header or list id is missing.
             */
            fun bind(view: View) = Section(view as LinearLayout, view.requireViewById(R.id.sectionHeader), view.requireViewById(R.id.sectionList))
        }
    }

    companion object {
        /**
         * Lets Java callers call inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VelvivelPointsDetailBinding {
            val root = inflater.inflate(R.layout.velvivel_points_detail_fragment, parent, false)
            // A null parent skips the add, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // backRoot is then searched only within this header, so the back row must sit inside
            // the header's subtree.
            val headerView = root.requireViewById<View>(R.id.pointsDetailHeader)
            return VelvivelPointsDetailBinding(
                root as LinearLayout,
                Header(headerView, headerView.requireViewById(R.id.backRoot)),
                root.requireViewById(R.id.emailText),
                root.requireViewById(R.id.pointsText),
                root.requireViewById(R.id.checkPointsButton),
                Section.bind(root.requireViewById(R.id.dealsSection)),
                Section.bind(root.requireViewById(R.id.earnPointsSection))
            )
        }
    }
}
