/*
 * Supplies a PowerSpinnerView dropdown's rows from a list of strings. It reports each selection to
 * the spinner and to an optional listener. Every bound row gets a PositionClickListener of type 0,
 * and a tap on the row calls notifyItemSelected with that row's position.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.spinner.OnSpinnerItemSelectedListener
import app.spinner.SpinnerView
import app.ui.binding.CompactLabelBinding
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Adapter for adding items to spinner.
 */
class SpinnerItemAdapter(private val powerSpinnerView: PowerSpinnerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpinnerView {

    private var itemSelectedListener: OnSpinnerItemSelectedListener<String?>? = null

    private var items: List<String> = ArrayList()

    override fun getItemCount() = items.size

    override fun getOnSpinnerItemSelectedListener(): OnSpinnerItemSelectedListener<String?>? {
        return itemSelectedListener
    }

    override fun setItems(itemList: List<String>) {
        // Only replaces the list and makes no notify call, so rows already shown stay as they are
        // until the adapter is refreshed elsewhere.
        items = itemList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpinnerViewHolder).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SpinnerViewHolder(CompactLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun setOnSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedListener<String?>?) {
        itemSelectedListener = listener
    }

    /**
     * The spinner is told first. The listener then gets null and 0 for the old index and item,
     * plus the new position and its text. A position outside items throws
     * IndexOutOfBoundsException.
     */
    override fun notifyItemSelected(position: Int) {
        powerSpinnerView.notifyItemSelected(position, items[position])
        itemSelectedListener?.onItemSelected(null, 0, position, items[position])
    }

    inner class SpinnerViewHolder(val binding: CompactLabelBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        fun bind(item: String, position: Int) = with(binding) {
            label.text = item
            itemView.setOnClickListener(PositionClickListener(this@SpinnerItemAdapter, position, 0))
        }
    }

}
