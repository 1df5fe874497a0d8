/*
 * Shows a plain list of other charges, with one row per OtherItem giving its text and amount
 * through the shared default-value formatters.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OtherChargeBinding
import com.belvavex.clp_revamp.modules.billing.models.OtherItem
import com.belvavex.clp_revamp.modules.common.chargeDefaultValue
import com.belvavex.clp_revamp.modules.common.stringDefaultValue

class OtherChargeAdapter : RecyclerView.Adapter<OtherChargeAdapter.OtherChargeViewHolder>() {

    private var items: List<OtherItem> = emptyList()

    inner class OtherChargeViewHolder(val binding: OtherChargeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherChargeViewHolder {
        val binding = OtherChargeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OtherChargeViewHolder(binding)
    }

    /**
     * Binding has no branches and no per-position logic: each row shows only its item's text and
     * amount.
     */
    override fun onBindViewHolder(holder: OtherChargeViewHolder, position: Int) {
        val currentItem = this.items[position]
        holder.binding.apply {
            descTv.text = stringDefaultValue(currentItem.text)
            amountTv.text = chargeDefaultValue(currentItem.amount)
        }
    }

    /**
     * Replaces the list reference without notifying, so callers must notify the adapter for the
     * rows to refresh.
     */
    fun setItems(item: List<OtherItem>) {
        items = item
    }
}
