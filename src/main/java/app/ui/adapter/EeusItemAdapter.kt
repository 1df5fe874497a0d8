/*
 * Feeds a PowerSpinnerView's dropdown list with EEUSItemModel rows and tracks which row is chosen.
 * setItems replaces the list and resets the choice to the first row. A click on a row calls
 * notifyItemSelected, which records the new index, pushes the row's label to the spinner, redraws
 * every row and then tells the listener the old and new choices. The spinner reads and writes the
 * choice through index, which shares selectedIndex with other callers.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import app.ui.binding.LabelTextBinding

class EeusItemAdapter(powerSpinnerView: PowerSpinnerView) :
    RecyclerView.Adapter<EeusItemAdapter.EeusItemViewHolder>(),
    PowerSpinnerInterface<EEUSItemModel> {

    override val spinnerView = powerSpinnerView

    private val items = ArrayList<EEUSItemModel>()

    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<EEUSItemModel>? = null
    var selectedIndex = 0

    override var index: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    override fun notifyItemSelected(index: Int) {
        val item = items[index]

        // This is kept before the overwrite so the listener gets both sides: with row 2 selected,
        // tapping row 5 reports (2, items[2], 5, items[5]).
        val oldValue = selectedIndex
        selectedIndex = index
        spinnerView.notifyItemSelected(index, item.label)

        notifyDataSetChanged()

        onSpinnerItemSelectedListener?.onItemSelected(oldValue, items[oldValue], index, item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: EeusItemViewHolder, position: Int) {
        holder.binding.labelText.text = items[position].label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EeusItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_text_item, parent, false)

        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131364682)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364682)
            )
        val binding = LabelTextBinding(view as LinearLayout, labelText)
        val holder = EeusItemViewHolder(binding)
        view.setOnClickListener {
            // adapterPosition is NO_POSITION while the holder is not bound to a row, so such
            // clicks are ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) notifyItemSelected(position)
        }

        return holder
    }

    override fun setItems(itemList: List<EEUSItemModel>) {
        items.clear()
        items.addAll(itemList)
        // A new list always starts with its first row as the choice.
        selectedIndex = 0
        notifyDataSetChanged()
    }

    inner class EeusItemViewHolder(val binding: LabelTextBinding) : RecyclerView.ViewHolder(binding.root)
}
