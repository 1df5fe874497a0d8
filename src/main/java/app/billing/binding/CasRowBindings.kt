/*
 * Two CA row bindings, each with an inflate() that inflates its layout and then looks up the row's
 * views by id. CasRowBinding reads a title and an address. CasCheckItemBinding adds a check box
 * and keeps its root typed as a LinearLayout.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A CA row of app.cas.list.CasListAdapter (layout item_select_account): the CA with its category icon, the address. */
class CasRowBinding(private val rootView: View, val tvAccountTitle: TextView, val tvAddress: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CasRowBinding {
            val v = inflater.inflate(R.layout.item_select_account, parent, attach)
            // The address view is looked up by the id address, not tvAddress, so the property name
            // differs from the layout id.
            return CasRowBinding(v, v.requireViewById(R.id.tvAccountTitle), v.requireViewById(R.id.address))
        }
    }
}

/** A selectable CA row of app.cas.adapter.CasAdapter (layout item_cas_check): check box, CA title, address. */
class CasCheckItemBinding(val container: LinearLayout, val checkBox: CheckBox, val title: TextView, val address: TextView) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CasCheckItemBinding {
            // The cast requires that what inflate returns is a LinearLayout and throws
            // ClassCastException otherwise.
            val v = inflater.inflate(R.layout.item_cas_check, parent, attach) as LinearLayout
            return CasCheckItemBinding(v, v.requireViewById(R.id.checkBox), v.requireViewById(R.id.title), v.requireViewById(R.id.address))
        }
    }
}
