/*
 * Shows a list of address records as checkable rows, where a row's check and border colour show
 * whether its connectionId equals selectedId. Each row's tap goes to an ItemClickHandler with
 * click type 0. That handler works out the new selection and calls itemClickListener.
 * setSelectedId then stores an id and redraws every row, so the check mark moves to the new row.
 */
package app.movein.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.movein.models.AddressInfoListModel

/**
 * AddressListAdapter to bind data to each view item.
 */
class AddressListAdapter(
    private val itemClickListener: (position: Int, item: String, expanded: Boolean) -> Unit, language: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this field directly redraws nothing; only setSelectedId refreshes the rows.
     */
    @JvmField
    var selectedId: String = ""

    var items: List<AddressInfoListModel> = emptyList()


    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: String) {
        selectedId = id
        // Refreshes the whole list because the position of the previously checked row is not kept
        // anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(items[position], itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddressViewHolder(AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class AddressViewHolder(val binding: AddressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            address: AddressInfoListModel,
            itemClickListener: (position: Int, item: String, expanded: Boolean) -> Unit,
            position: Int
        ) = with(binding) {
            // The check state is worked out again on every bind rather than kept from earlier
            // taps, so a rebound row is always correct. The click handler then reads this state
            // back.
            checkBox.isChecked = address.connectionId == selectedId
            when {
                checkBox.isChecked -> layout.setBackgroundResource(R.drawable.bg_corner_stroke_blue)
                else -> layout.setBackgroundResource(R.drawable.bg_corner_stroke_grey)
            }

            // Click type 0 tells the handler to cast these arguments to this adapter, this holder
            // and an address record.
            layout.setOnClickListener(
                ItemClickHandler(
                    this@AddressListAdapter,
                    this@AddressViewHolder,
                    address,
                    itemClickListener,
                    position,
                    0
                )
            )
            // Only "en" shows the English address, and every other language value shows the
            // Chinese one. A null address shows as empty text.
            when (LocaleManager.getCurrentLanguage()) {
                "en" -> addressView.text = address.engPremisesAddress ?: ""
                else -> addressView.text = address.chiPremisesAddress ?: ""
            }
            // 这个也不显示
            desc.visibility = View.GONE
        }

    }

}
