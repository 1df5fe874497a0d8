/*
 * A RecyclerView adapter that shows CasItem rows, each inflated through the BiometricLoginAction
 * binding. For each row it picks a background by the row's place in the list, sets the title from
 * the item's category and ca, shows the address, and sends the item and its position to the
 * constructor callback on click.
 */
package app.cas.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.binding.CasRowBinding as BiometricLoginAction
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.login.models.CasItem

/**
 * The callback gets the tapped item and the position it had when its row was last bound.
 */
class CasListAdapter(private val itemClickListener: (CasItem, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CasItem> = emptyList()
    /** The row last picked (RowClickListener kind 2). */
    var selectedPosition = -1

    /**
     * Passing false for attach lets RecyclerView add the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BiometricLoginAction.inflate(LayoutInflater.from(parent.context), parent, false)
        return CasViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemClickListener = itemClickListener
        (holder as CasViewHolder)
        val item = items[position]
        // Round the corners of the first and last rows so the list reads as one card
        if (items.size == 1)
                holder.binding.root
                    .setBackgroundResource(com.belvavex.clp_revamp.R.drawable.shape_solid_white_radius_20)
        else if (items.size == 2) {
            // With exactly two rows there is no middle row, so the top and bottom shapes are
            // enough.
            if (position == 0)                 holder.binding.root
                    .setBackgroundResource(com.belvavex.clp_revamp.R.drawable.shape_white_top_rounded_radius_20)
            else                     holder.binding.root
                    .setBackgroundResource(com.belvavex.clp_revamp.R.drawable.shape_white_bottom_rounded_radius_20)
        } else {
            // With three rows, position 0 is top-rounded, 1 is plain white and 2 is
            // bottom-rounded. Every branch sets a background, so a recycled row never keeps an
            // earlier shape.
            when {
                position == 0 -> {
                        holder.binding.root
                            .setBackgroundResource(com.belvavex.clp_revamp.R.drawable.shape_white_top_rounded_radius_20)
                }

                position == items.size - 1 -> {
                        holder.binding.root
                            .setBackgroundResource(com.belvavex.clp_revamp.R.drawable.shape_white_bottom_rounded_radius_20)
                }

                else -> {
                        holder.binding.root
                            .setBackgroundResource(com.belvavex.clp_revamp.R.color.white)
                }
            }
        }
        holder.binding.tvAccountTitle.setIconAndTitleByCategory(
            item.category,
            item.ca
        )
        holder.binding.tvAddress.text = item.address
        // The listener is replaced on each bind, so a recycled view reports the item it now shows.
        holder.binding.root.setOnClickListener { itemClickListener(item, position) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CasViewHolder(val binding: BiometricLoginAction) : RecyclerView.ViewHolder(binding.root)
}
