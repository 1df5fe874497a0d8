/*
 * Supplies the string rows of a PowerSpinnerView's dropdown list and reports row taps back to the
 * spinner. setItems replaces mItems, which each ViewHolder reads when it binds. A tap stores the
 * index, pushes the index and its string to spinnerView, then calls the optional listener.
 */
package com.belvavex.clp_revamp.modules.common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import app.ui.binding.InflatedLabelBinding

class InstallationLocationListAdapter(powerSpinnerView: PowerSpinnerView) :
    RecyclerView.Adapter<InstallationLocationListAdapter.ViewHolder>(), PowerSpinnerInterface<String> {

    override val spinnerView: PowerSpinnerView = powerSpinnerView
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var mItems: List<String> = ArrayList()
    /**
     * Starts at 0 even when no items exist yet.
     */
    override var index: Int = 0
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<String>? = null

    inner class ViewHolder(private val itemBinding: InflatedLabelBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {
            itemBinding.textView.text = mItems[position]
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * index must lie inside mItems, or mItems[index] throws. The listener gets 0 and null in its
     * first two slots, so it never sees the previous selection.
     */
    override fun notifyItemSelected(index: Int) {
        this.index = index
        spinnerView.notifyItemSelected(index, mItems[index])
        onSpinnerItemSelectedListener?.onItemSelected(0, null, index, mItems[index])
    }

    /**
     * Swaps the list reference and tells the list its data changed.
     */
    override fun setItems(itemList: List<String>) {
        mItems = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
        // The lambda keeps the position from this bind, and a tap sends that value.
        holder.itemView.setOnClickListener {
            notifyItemSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            InflatedLabelBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }
}
