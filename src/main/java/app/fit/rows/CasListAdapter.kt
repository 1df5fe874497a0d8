/*
 * Shows CasItem rows so that together they look like one rounded block. The first row gets a
 * top-rounded background, the last row a bottom-rounded one, middle rows a plain colour, and a
 * single row is rounded on all sides. Selected rows get a different address background. A tap
 * calls the click listener with the item and its position, then rebinds every row. The caller
 * assigns items directly and has to refresh the adapter itself.
 */
package app.fit.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.discover.models.CasItem

class CasListAdapter(

    private val itemClickListener: (CasItem, Int) -> Unit

) : RecyclerView.Adapter<ViewHolder>() {

    var items: List<CasItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CasItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return CasViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val casItem = items[position]
        val listSize = items.size
        with((holder as CasViewHolder).binding) {

            // With exactly two rows there is no middle case: position 0 gets the top shape and
            // position 1 the bottom shape.
            if (listSize == 1) {
                rootLayout.setBackgroundResource(R.drawable.round_corner)
            } else if (items.size == 2) {
                if (position == 0) {
                    rootLayout.setBackgroundResource(R.drawable.layer_item_corner_top)
                } else {
                    rootLayout.setBackgroundResource(R.drawable.layer_item_corner_bottom)
                }
            } else {
                if (position == 0) {
                    rootLayout.setBackgroundResource(R.drawable.layer_item_corner_top)
                } else if (position == items.size - 1) {
                    rootLayout.setBackgroundResource(R.drawable.layer_item_corner_bottom)
                } else {
                    rootLayout.setBackgroundResource(R.color.unselected_item)
                }
            }

            if (casItem.isSelected) {
                addressText.setBackgroundResource(R.drawable.round_corner_third)
            } else {
                addressText.setBackgroundResource(R.drawable.round_corner_second)
            }
            // A lone item is always drawn and marked as selected, overriding the check above; this
            // writes into the CasItem itself.
            if (items.size == 1) {
                addressText.setBackgroundResource(R.drawable.round_corner_third)
                casItem.isSelected = true
            }
            iconView.visibility = View.GONE
            tvAccountTitle.setIconAndTitleByCategory(casItem.category, casItem.ca)
            addressText.text = casItem.address
            // The listener runs before notifyDataSetChanged, so any selection changes it makes to
            // items are redrawn on every row.
            rootLayout.setOnClickListener {
                itemClickListener(casItem, position)
                notifyDataSetChanged()
            }
        }
    }

    class CasViewHolder(val binding: CasItemBinding2) : ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
