/*
 * RecyclerView adapter that shows a list of strings, one TitleTextBinding row per item.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleTextBinding

class StringListAdapter : RecyclerView.Adapter<StringListAdapter.ItemViewHolder>() {
    /**
     * Replacing this list does not notify the adapter, so the caller must trigger a refresh.
     */
    var items: List<String> = emptyList()

    inner class ItemViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = TitleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }
}
