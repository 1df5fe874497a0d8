/*
 * Binds the eco feed card layout: inflate creates the card detached and optionally adds it to the
 * parent, then bind looks up the title, subtitle, other button and horizontal list by id and
 * returns them with the root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of layout eco_feed_card. */
class EcoFeedCardBinding(
    private val rootView: LinearLayout,
    val titleView: TextView,
    val subtitleView: TextView,
    val btnOther: TextView,
    val horizontalList: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Another name for horizontalList; both return the same RecyclerView.
     */
    val horizontalRecyclerView: RecyclerView get() = horizontalList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EcoFeedCardBinding {
            // The parent is passed with attach false so its layout params shape the root, while
            // attaching stays under this method's control.
            val root = inflater.inflate(R.layout.eco_feed_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): EcoFeedCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): EcoFeedCardBinding = EcoFeedCardBinding(
            view as LinearLayout,
            view.requireViewById(R.id.titleView),
            view.requireViewById(R.id.subtitleView),
            view.requireViewById(R.id.btnOther),
            view.requireViewById(R.id.horizontalList)
        )
    }
}
