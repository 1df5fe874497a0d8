/*
 * Backs a PowerSpinner dropdown of accounts, acting as both its RecyclerView adapter and its item
 * interface, with each row showing an Item's ca and address. setItems replaces the list and
 * redraws every row. Tapping a row calls notifyItemSelected, which records the index, shows that
 * item's ca as the spinner text and then notifies the listener.
 */
package com.belvavex.clp_revamp.modules.common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import app.ui.binding.AccountItemBinding
import kotlinx.serialization.Serializable

class AccountListAdapter(override val spinnerView: PowerSpinnerView):
    RecyclerView.Adapter<AccountListAdapter.ViewHolder>(), PowerSpinnerInterface<AccountListAdapter.Item> {
    private var items: List<Item> = emptyList()
    override var index = 0
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<Item>? = null

    inner class ViewHolder(private val itemBinding: AccountItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {
            val item = items[position]
            itemBinding.tvCa.text = item.ca
            itemBinding.tvAddress.text = item.address
        }
    }

    @Serializable
    data class Item(
        val ca: String?,
        val address: String?
    )

    override fun setItems(itemList: List<Item>) {
        this.items = itemList
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside items, for example 3 on a three-item
     * list. A null ca leaves the spinner text unchanged, but the listener still fires, always with
     * 0 and null as the previous index and item.
     */
    override fun notifyItemSelected(index: Int) {
        this.index = index
        val text = items[index].ca
        if (text != null) {
            spinnerView.notifyItemSelected(index, text)
        }
        onSpinnerItemSelectedListener?.onItemSelected(0, null, index, items[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
        // The click handler captures the position at bind time, so it stays correct only because
        // setItems rebinds every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener {
            notifyItemSelected(position)
        }
    }

    override fun getItemCount(): Int = items.size
}
