/*
 * Lists EEUSViewModel entries as key and value rows. onCreateViewHolder inflates the row layout
 * and requires its two text views, and onBindViewHolder puts the item's key and value into them.
 * items is a public mutable list that callers fill or replace, and the adapter triggers no redraw
 * of its own.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSViewModel
import app.ui.binding.EeusViewItemBinding

class EeusViewAdapter : RecyclerView.Adapter<EeusViewAdapter.EeusViewHolder>() {

    var items: ArrayList<EEUSViewModel> = ArrayList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: EeusViewHolder, position: Int) {
        val item = items[position]
        holder.binding.keyText.text = item.key
        // The string template turns value into text through its toString, so a value of any type
        // can be shown.
        holder.binding.valueText.text = "${item.value}"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EeusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558963, parent, false)

        // Looks up a child of the inflated layout; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val keyText = requireChild<TextView>(2131363283)
        val valueText = requireChild<TextView>(2131364943)
        // The cast needs the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException.
        val binding = EeusViewItemBinding(view as LinearLayout, keyText, valueText)
        return EeusViewHolder(binding)
    }

    inner class EeusViewHolder(val binding: EeusViewItemBinding) : RecyclerView.ViewHolder(binding.root)

}
