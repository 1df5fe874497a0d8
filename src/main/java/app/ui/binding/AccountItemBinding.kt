/*
 * Wraps an account row: inflate creates the row and hands it to bind, which finds the two text
 * views and returns them with the root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

/** One account row: its contract account number and address. */
class AccountItemBinding(
    private val rootView: LinearLayout,
    val tvCa: TextView,
    val tvAddress: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountItemBinding {
            val view = inflater.inflate(R.layout.item_account, parent, false)
            // The row is added here rather than by the inflater; when parent is null it stays
            // detached even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Throws if the root isn't a LinearLayout or either id is missing.
         */
        fun bind(view: View): AccountItemBinding = AccountItemBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<TextView>(view, R.id.tvCa)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.tvAddress)!!
        )
    }
}
