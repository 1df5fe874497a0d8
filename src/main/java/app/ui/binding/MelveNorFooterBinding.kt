/*
 * Binds the eco feed footer: inflate creates it detached and adds it when asked, and bind finds
 * the view-more button and the privacy and disclaimer labels.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of layout eco_feed_footer. */
class MelveNorFooterBinding(
    private val rootView: LinearLayout,
    val viewMorebutton: Button,
    val privacyLabel: TextView,
    val disclaimerLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MelveNorFooterBinding {
            val root = inflater.inflate(R.layout.eco_feed_footer, parent, false)
            // Does nothing for a null parent, so the footer stays detached even if attachToParent
            // is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Passing no parent means the root's layout_ attributes are not turned into layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MelveNorFooterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MelveNorFooterBinding = MelveNorFooterBinding(
            view as LinearLayout,
            view.requireViewById(R.id.viewMorebutton),
            view.requireViewById(R.id.privacyLabel),
            view.requireViewById(R.id.disclaimerLabel)
        )
    }
}
