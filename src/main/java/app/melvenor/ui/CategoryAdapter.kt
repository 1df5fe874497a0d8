/*
 * Shows a list of category labels in a RecyclerView, each drawn as text over a background view.
 * setData swaps in a copy of the given list and redraws every row. onCreateViewHolder builds a
 * CategoryItemBinding by looking up each child view by id, and throws when one is absent. On each
 * bind the holder picks the selected or unselected style from the item's isChoice flag and
 * attaches a new ItemClickHandler that carries the item, this adapter and the click callback.
 */
package app.melvenor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.billing.adapters.ItemClickHandler
import app.ui.binding.CategoryItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategoryItemsData

class CategoryAdapter(private val itemClickListener: (MelveNorCategoryItemsData) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Internal, so code elsewhere in the module can read or replace the list; getItemCount and
     * each bind read whichever list is current.
     */
    internal var items = mutableListOf<MelveNorCategoryItemsData>()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(itemClickListener,items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = UiHelpers.inflateView(parent, R.layout.category_item, parent, false)
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.nameText)
            ?: throw missingViewException(view, R.id.nameText)
        val backgroundView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.backgroundView)
            ?: throw missingViewException(view, R.id.backgroundView)
        // The root is cast to RelativeLayout, so a layout with any other root type fails here with
        // a ClassCastException.
        return CategoryViewHolder(CategoryItemBinding(view as RelativeLayout, nameText, backgroundView))

    }

    // Error raised when the inflated item layout lacks a view its binding needs
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    fun setData( data : List<MelveNorCategoryItemsData>)
    {
        // Empties the previous internal copy before the field is pointed at a new copy, so later
        // changes to the caller's list do not reach the adapter.
        items.clear()
        items = data.toMutableList()
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the list passed in by onBindViewHolder, which is the adapter's current items, so
         * position must be inside that list's range.
         */
        fun bind(itemClickListener: (MelveNorCategoryItemsData) -> Any?, items: MutableList<MelveNorCategoryItemsData>, position: Int) {
            items[position].apply {
                binding.nameText.text = categoryName
                // isChoice true gives the gradient background with white text; any other value
                // gives the green square background with the accent text color.
                when(isChoice){
                    true ->
                    {
                        binding.backgroundView.background = AppCompatResources.getDrawable(binding.root.context,
                            R.drawable.gradient_bg)
                        binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context,
                            R.color.white))
                    }
                    else ->
                    {
                        binding.backgroundView.background = AppCompatResources.getDrawable(binding.root.context,
                            R.drawable.green_square_bg)
                        binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context,
                            R.color.text_color_accent))
                    }
                }
                // The click listener is replaced on every bind, so a recycled row reports the item
                // it currently shows rather than the one it showed before.
                binding.root.setOnClickListener(ItemClickHandler(this, this@CategoryAdapter, itemClickListener, 2))
            }
        }
    }
}
