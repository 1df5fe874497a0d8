/*
 * Feeds a PowerSpinnerView's dropdown with EEUSApplicationOptionModel rows, showing each one's
 * content and tracking the chosen index, where -1 means nothing is chosen. setItems replaces the
 * list and clears the choice. A row click passes its position to notifyItemSelected, which updates
 * the index, shows the content on the spinner, redraws the rows and then notifies the listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import app.ui.binding.InflatedTextBinding

class OptionSpinnerAdapter(powerSpinnerView: PowerSpinnerView) :
    RecyclerView.Adapter<OptionSpinnerAdapter.OptionViewHolder>(),
    PowerSpinnerInterface<EEUSApplicationOptionModel> {

    override val spinnerView = powerSpinnerView

    private val items = ArrayList<EEUSApplicationOptionModel>()

    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<EEUSApplicationOptionModel>? = null
    /**
     * The choice starts from the spinner's own selection, until setItems resets it.
     */
    var selectedIndex = powerSpinnerView.selectedIndex

    override var index: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    override fun notifyItemSelected(index: Int) {
        // RecyclerView.NO_POSITION is -1, so this also drops clicks on a holder that is not bound
        // to a row.
        if (index == -1) {
            return
        }

        val item = items[index]

        val oldValue = selectedIndex
        selectedIndex = index
        spinnerView.notifyItemSelected(index, item.content)

        notifyDataSetChanged()

        onSpinnerItemSelectedListener?.let { listener ->
            val oldItem = if (oldValue == -1) {
                null
            } else {
                items[oldValue]
            }

            listener.onItemSelected(oldValue, oldItem, index, item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.binding.labelText.text = items[position].content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = InflatedTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        val holder = OptionViewHolder(binding)

        binding.root.setOnClickListener {
            notifyItemSelected(holder.adapterPosition)
        }

        return holder
    }

    override fun setItems(itemList: List<EEUSApplicationOptionModel>) {
        items.clear()
        items.addAll(itemList)
        // Setting -1 makes the next pick report no previous item.
        selectedIndex = -1
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(val binding: InflatedTextBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
