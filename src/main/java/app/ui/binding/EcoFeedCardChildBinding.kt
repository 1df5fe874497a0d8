/*
 * Binds the eco feed card child layout: inflate creates the view detached and attaches it only
 * when asked and a parent exists, and bind fetches nine child views by id under a FrameLayout
 * root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of layout eco_feed_card_child. */
class EcoFeedCardChildBinding(
    private val rootView: FrameLayout,
    val container: ConstraintLayout,
    val thumbnailView: ImageView,
    val headlineView: TextView,
    val categoryView: TextView,
    val contentView: TextView,
    val brandView: TextView,
    val iconContainer: LinearLayout,
    val iconView: ImageView,
    val pointsView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EcoFeedCardChildBinding {
            // Inflating against the parent without attaching lets the parent's type build the
            // root's layout params.
            val root = inflater.inflate(R.layout.eco_feed_card_child, parent, false)
            // A null parent skips this silently, so the view stays detached even with
            // attachToParent true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * With no parent the inflater ignores the root's layout_ attributes, so the caller sets
         * layout params if it needs them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EcoFeedCardChildBinding = inflate(inflater, null, false)

        /**
         * Throws on a non-FrameLayout root or any missing id; requireViewById does not return
         * null.
         */
        @JvmStatic
        fun bind(view: View): EcoFeedCardChildBinding = EcoFeedCardChildBinding(
            view as FrameLayout,
            view.requireViewById(R.id.container),
            view.requireViewById(R.id.thumbnailView),
            view.requireViewById(R.id.headlineView),
            view.requireViewById(R.id.categoryView),
            view.requireViewById(R.id.contentView),
            view.requireViewById(R.id.brandView),
            view.requireViewById(R.id.iconContainer),
            view.requireViewById(R.id.iconView),
            view.requireViewById(R.id.pointsView)
        )
    }
}
