/*
 * A view binding for one address row that inflates item_move_in_address and finds its check box,
 * address text and description text once.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** One row of AddressListAdapter (item_move_in_address): the check, the address and its description. */
class AddressItemBinding(val layout: ConstraintLayout, val checkBox: CheckBox, val addressView: TextView, val desc: TextView) : ViewBinding {
    override fun getRoot(): View = layout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddressItemBinding {
            // The layout's root must be a ConstraintLayout, or this cast throws.
            val view = inflater.inflate(R.layout.item_move_in_address, parent, attachToParent) as ConstraintLayout
            // requireViewById throws if an id is missing, so a layout that lacks a view fails here
            // instead of at first use.
            return AddressItemBinding(view, view.requireViewById(R.id.checkBox), view.requireViewById(R.id.addressItemText),
                view.requireViewById(R.id.addressItemDesc))
        }
    }
}
