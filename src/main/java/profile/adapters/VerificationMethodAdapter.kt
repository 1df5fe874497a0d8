/*
 * Supplies the drop-down list of a PowerSpinnerView with verification methods and tracks which one
 * is picked. setItems fills the list and clears the selection. A row tap calls notifyItemSelected,
 * which records the index, shows the item's text in the spinner, redraws the rows, then tells
 * onSpinnerItemSelectedListener the old and new choice.
 */
package profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import app.ui.binding.InflatedTextBinding
import com.belvavex.clp_revamp.modules.profile.models.VerificationMethodModel
import com.skydoves.powerspinner.PowerSpinnerView

class VerificationMethodAdapter(
    private val spinner: PowerSpinnerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PowerSpinnerInterface<VerificationMethodModel> {

    private val items = mutableListOf<VerificationMethodModel>()
    /**
     * Starts from the spinner's own selection; the index property reads and writes this same
     * field.
     */
    private var selectedIndex = spinner.selectedIndex


    inner class VerificationViewHolder(val binding: InflatedTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<VerificationMethodModel>? = null
    override var index: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    override val spinnerView: PowerSpinnerView get() = spinner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InflatedTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        val viewHolder = VerificationViewHolder(binding)
        // adapterPosition is read at tap time, so it reflects the row's current place. It is
        // NO_POSITION while a data change is pending layout, and notifyItemSelected ignores that
        // value.
        binding.root.setOnClickListener { notifyItemSelected(viewHolder.adapterPosition) }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VerificationViewHolder
        val item = items[position]
        val binding = viewHolder.binding

        binding.labelText.text = item.displayContent
    }

    override fun notifyItemSelected(index: Int) {
        if (index == RecyclerView.NO_POSITION) return

        val selectedItem = items[index]
        // The old index is saved before it is overwritten so the listener gets the previous
        // choice. After setItems it is NO_POSITION, which gives a null oldItem.
        val oldIndex = selectedIndex

        selectedIndex = index

        spinner.notifyItemSelected(index, selectedItem.displayContent)

        notifyDataSetChanged()

        // then we notify the selected value listener.
        onSpinnerItemSelectedListener?.onItemSelected(
            oldIndex = oldIndex,
            oldItem = if (oldIndex == RecyclerView.NO_POSITION) null else items[oldIndex],
            newIndex = index,
            newItem = selectedItem
        )
    }

    override fun setItems(itemList: List<VerificationMethodModel>) {
        items.clear()
        // The elements are copied into the adapter's own list, so later changes to itemList are
        // not seen.
        items.addAll(itemList as List<VerificationMethodModel>)
        selectedIndex = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    companion object
}
