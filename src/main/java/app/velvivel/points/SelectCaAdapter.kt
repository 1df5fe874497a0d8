/*
 * Lists customer accounts in a RecyclerView. Each row shows the account number in a localized
 * template and an address in English or Chinese. setData replaces the list, getData fetches a row
 * by index without throwing, and a tap on a row reports its current adapter position to the
 * callback.
 */
package app.velvivel.points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.language.LanguageManager
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.CasItem

/** The accounts page of the EcoFun select-account sheet; a tap hands the row's position on. */
class SelectCaAdapter(
    private val languageManager: LanguageManager,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<SelectCaAdapter.ViewHolder>() {

    private var data: List<CasItem> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // requireViewById throws when the row layout lacks the id, so a mismatch fails as soon as
        // the holder is created.
        val caNoText: TextView = view.requireViewById(R.id.caNoText)
        val detailText: TextView = view.requireViewById(R.id.detailText)
    }

    fun setData(list: List<CasItem>) {
        data = list
    }

    /**
     * Returns null for any out-of-range index, including -1.
     */
    fun getData(position: Int): CasItem? = data.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_velvivel_account, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // A null account number is shown as an empty string in the template.
        holder.caNoText.text = String.format(LanguageStrings.getString(R.string.Pick_Up_Card_Address_CA_no), item.ca ?: "")
        // Only a saved language of exactly "en" shows the English address; any other value shows
        // the Chinese one.
        holder.detailText.text = if (languageManager.getSavedLanguage() == "en") item.engAddress else item.chiAddress
        // The position is read at tap time, so it follows moves in the list. It can be NO_POSITION
        // (-1), which getData turns into null.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }
}
