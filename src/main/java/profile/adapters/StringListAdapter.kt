/*
 * Shows a list of strings in a RecyclerView, one single-label row per entry, with each row's
 * labelText set to the string at its position.
 */
package profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InflatedTextBinding as SingleLabelBinding

class StringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * for rows to redraw.
     */
    var items: List<String> = emptyList()


    inner class StringViewHolder(val binding: SingleLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SingleLabelBinding.inflate(LayoutInflater.from(parent.context), parent)
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates StringViewHolder, so this cast always holds.
        val viewHolder = holder as StringViewHolder
        val binding = viewHolder.binding
        binding.labelText.text = items[position]
    }
}
