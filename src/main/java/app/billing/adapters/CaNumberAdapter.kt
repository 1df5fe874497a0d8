/*
 * Lists available CA entries, and each row shows a category icon with its ca title and an address.
 * Row clicks go to a GenericClickListener built from itemClickListener, the adapter and the row's
 * position.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.movein.ui.GenericClickListener
import app.billing.binding.CaNumberItemBinding
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsDataModel

class CaNumberAdapter(
    val itemClickListener: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is read directly at bind time, so a caller that replaces or changes it must notify
     * the adapter before RecyclerView redraws the rows.
     */
    var caList = arrayListOf<AvailableCaLIsDataModel>()
    override fun getItemCount(): Int {
        return caList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as CaNumberViewHolder
        val listener = itemClickListener
        val binding = viewHolder.binding
        val adapter = viewHolder.adapter

        binding.caNumTv.setIconAndTitleByCategory(
            adapter.caList[position].bannerCategory,
            adapter.caList[position].ca
        )

        val address = adapter.caList[position].address
        binding.addressTv.text = address

        // Every bind installs a new listener for the current position, so a rebound row clicks
        // through with its fresh index.
        binding.root.setOnClickListener(
            GenericClickListener(listener, adapter, position, 3)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = CaNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return CaNumberViewHolder(binding, this)
    }

    class CaNumberViewHolder(
        val binding: CaNumberItemBinding,
        val adapter: CaNumberAdapter
    ) : RecyclerView.ViewHolder(binding.root)
}
