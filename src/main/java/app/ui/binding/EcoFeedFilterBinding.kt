/*
 * Binds the eco feed filter layout, a title and a rows container: inflate creates it and bind
 * finds both views by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of layout eco_feed_filter. */
class EcoFeedFilterBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val rowsContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EcoFeedFilterBinding {
            val root = inflater.inflate(R.layout.eco_feed_filter, parent, false)
            // Attaching happens here, after inflation, so bind gets the inflated root whether or
            // not it was added.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): EcoFeedFilterBinding = inflate(inflater, null, false)

        /**
         * Fails fast with an exception if the root isn't a LinearLayout or either id is absent.
         */
        @JvmStatic
        fun bind(view: View): EcoFeedFilterBinding = EcoFeedFilterBinding(
            view as LinearLayout,
            view.requireViewById(R.id.title),
            view.requireViewById(R.id.rowsContainer)
        )
    }
}
