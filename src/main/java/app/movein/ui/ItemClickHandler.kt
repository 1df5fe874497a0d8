/*
 * One click listener serves two kinds of list, chosen by clickType. With 0 it expects an address
 * adapter, its holder and an address record; with any other value it expects a CAS holder, its
 * adapter and a CasItem. The untyped fields are cast back on each click, so a wrong combination
 * throws ClassCastException.
 */
package app.movein.ui

import android.view.View
import app.cas.adapter.CasAdapter
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.movein.models.AddressInfoListModel

class ItemClickHandler(private val owner: Any, private val parentRef: Any, private val item: Any, private val itemClickListener: Function3<Int, *, *, Unit>, private val position: Int, private val clickType: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val adapter = owner as AddressListAdapter
                val holder = parentRef as AddressListAdapter.AddressViewHolder
                val data = item as AddressInfoListModel
                
                // A checked row keeps the current id, so tapping it reports that id again. An
                // unchecked row takes its connectionId. Nothing is redrawn here.
                adapter.selectedId = if (holder.binding.checkBox.isChecked) adapter.selectedId else data.connectionId.toString()
                (itemClickListener as (Int, String, Boolean) -> Unit)(position, adapter.selectedId, true)
            }
            else -> {
                // In this branch owner is the holder and parentRef is the adapter, which is the
                // reverse of case 0.
                val holder = owner as CasAdapter.ItemViewHolder
                val adapter = parentRef as CasAdapter
                val casItem = item as CasItem
                
                holder.binding.checkBox.isChecked = true
                adapter.selectedId = casItem.ca.toString()
                (itemClickListener as (Int, CasItem, String) -> Unit)(position, casItem, "")
            }
        }
    }
}
