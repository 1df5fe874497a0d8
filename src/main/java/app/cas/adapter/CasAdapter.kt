/*
 * Binds a list of CasItem rows with a check box and reports selection through onItemClick. A row
 * is shown as checked when its ca value equals selectedId, which select() or the single-item
 * auto-select keeps current. Taps on the check box or the row go to one ItemClickHandler per bind.
 * Binding itself can fire the callback: once per bind for a lone item, or for the first row while
 * no position is selected.
 */
package app.cas.adapter

import dimensions.DimensionUtils
import app.movein.ui.ItemClickHandler
import app.billing.binding.CasCheckItemBinding as CasItemBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.login.models.CasItem

class CasAdapter(
    private val onItemClick: (Int, CasItem, String) -> Unit,
    language: String,
    private val showCheckBox: Boolean = false,
    private val autoSelect: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<CasItem>()
    /**
     * -1 means nothing has been selected yet; the first-row preselection in onBindViewHolder
     * depends on it.
     */
    var selectedPosition = -1
    var selectedId = ""

    @SuppressLint("NotifyDataSetChanged")
    fun select(selectedPosition: Int,id :String) {
        this.selectedPosition = selectedPosition
        this.selectedId = id
        if (items.size > 1) {
            notifyDataSetChanged()  // Update the view when selection changes
        }
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ItemViewHolder = holder as ItemViewHolder
        val onClick = onItemClick
        val binding = viewHolder.binding
        // Recycled holders can carry another position's margin, so the first row resets it to 0
        // while later rows get new params with a 32dp top margin.
        if (position != 0) {
            val layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)
            layoutParams.setMargins(0, DimensionUtils.dpToPx(32), 0, 0)
            binding.container.layoutParams = layoutParams
        } else {
            (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            binding.container.requestLayout()
        }
        val item = items[position]
        // The handler is rebuilt on each bind and kept on the holder, so check box and row taps
        // report the current position and item.
        binding.checkBox.setOnClickListener(
            ItemClickHandler(
                viewHolder,
                this,
                item,
                onClick,
                position,
                1
            ).also { viewHolder.clickListener = it })
        binding.container.setOnClickListener(viewHolder.clickListener)
        binding.title.setIconAndTitleByCategory(item.category, item.ca)
        binding.address.text = item.engAddress
        // With a lone item and autoSelect, every rebind checks it and fires the callback again
        // with an empty tag.
        if (items.size == 1) {
            binding.checkBox.visibility = if (showCheckBox) View.VISIBLE else View.GONE
            if (autoSelect) {
                binding.checkBox.isChecked = true
                selectedId = item.ca.toString()
                onClick(position, item, "")
            }
        } else {
            binding.checkBox.apply {
                // Only selectedId decides the checked state here; selectedPosition is not
                // consulted.
                isChecked = item.ca == selectedId
                visibility = View.VISIBLE

            }
            // Preselect the first entry while nothing has been selected yet
            if (autoSelect && position == 0 && selectedPosition == -1) {
                binding.checkBox.isChecked = true
                onClick(position, item, "default")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ItemViewHolder(
        CasItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class ItemViewHolder(val binding: CasItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var clickListener: ItemClickHandler? = null
    }
}
