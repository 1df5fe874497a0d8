/*
 * Backs a PowerSpinnerView dropdown with a RecyclerView list of text rows. The spinner passes in
 * its items through setItems, and each row is bound as a String. A tap reports the row's position
 * and item to the selection listener.
 */
package app.fit.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface as SpinnerView
import app.ui.binding.InflatedLabelBinding
import com.skydoves.powerspinner.PowerSpinnerView

class SpinnerItemAdapter(powerSpinnerView: PowerSpinnerView): RecyclerView.Adapter<ViewHolder>(), SpinnerView<Any> {

    @set:JvmName("setItemsField") // setItems(List) is the interface's method
    var items: List<Any> = ArrayList()
    override var index: Int = -1
    override val spinnerView: PowerSpinnerView = powerSpinnerView
    override fun setItems(itemList: List<Any>) {
        this.items = itemList
    }

    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<Any>? = null

    override fun notifyItemSelected(index: Int) {
        // The previous index is always reported as 0 and the previous item as null; items[index]
        // throws if index is outside the list.
        this.onSpinnerItemSelectedListener?.onItemSelected(0, null, index, items[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InflatedLabelBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SpinnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder as SpinnerViewHolder).binding.label.text = item as String
        holder.itemView.setOnClickListener { notifyItemSelected(position) }
    }

    override fun getItemCount(): Int = items.size

    class SpinnerViewHolder(
        val binding: InflatedLabelBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

/** The row's text (the label binding's one TextView). */
internal val InflatedLabelBinding.label: android.widget.TextView get() = textView
