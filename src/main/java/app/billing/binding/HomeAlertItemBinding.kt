/*
 * inflate() inflates item_home_alert and wraps the result together with its single text view.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A home alert row: one text with links. */
class HomeAlertItemBinding(private val rootView: View, val lblContent: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeAlertItemBinding {
            val view = inflater.inflate(R.layout.item_home_alert, parent, attachToParent)
            // The layout id is homeAlertContent, and the binding exposes that view as lblContent.
            return HomeAlertItemBinding(view, view.requireViewById(R.id.homeAlertContent))
        }
    }
}
