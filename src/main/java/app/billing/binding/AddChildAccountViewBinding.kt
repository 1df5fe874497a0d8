/*
 * Holds two view bindings that bind builds from a view already inflated. Each one looks up its
 * children by id with requireViewById, which throws when an id is missing. So bind must get a view
 * of the matching layout, and the view it is given becomes the binding's root.
 */
package app.billing.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** AddChildAccountView's views (layout add_child_account_view): header texts, icon, rows, "add" link. */
class AddChildAccountViewBinding(
    private val rootView: View,
    val titleText: TextView,
    val descText: TextView,
    val imageView: ImageView,
    val recyclerView: RecyclerView,
    val addText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The five lookups search only the subtree of the given view and fill the constructor in
         * parameter order. If they were reordered, each field would get the wrong view.
         */
        fun bind(view: View) = AddChildAccountViewBinding(
            view, view.requireViewById(R.id.titleText), view.requireViewById(R.id.descText),
            view.requireViewById(R.id.imageView), view.requireViewById(R.id.recyclerView), view.requireViewById(R.id.addText),
        )
    }
}

/** AddEBillEmailView's views (layout add_e_bill_email_view): the e-mail rows and the "add" button. */
class AddEBillEmailViewBinding(private val rootView: View, val recyclerView: RecyclerView, val addButton: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Uses the same id name, recyclerView, as AddChildAccountViewBinding. This causes no clash
         * because each lookup searches only the view passed to its own bind.
         */
        fun bind(view: View) = AddEBillEmailViewBinding(view, view.requireViewById(R.id.recyclerView), view.requireViewById(R.id.addButton))
    }
}
