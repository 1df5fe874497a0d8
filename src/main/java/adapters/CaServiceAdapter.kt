package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem

/**
 * The accounts of the Velvivel accounts list: a linked account shows its Velvivel email and points;
 * the trailing unlinked entry stands for all unlinkCount unlinked accounts. A tap hands the account on.
 */
class CaServiceAdapter(val onItemClick: (MyServicesCaDataItem) -> Unit) :
    RecyclerView.Adapter<CaServiceAdapter.ViewHolder>() {

    var items: List<MyServicesCaDataItem> = emptyList()
    var unlinkCount: Int = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val caNoText: TextView = view.requireViewById(R.id.caNoText)
        val detailText: TextView = view.requireViewById(R.id.detailText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_velvivel_account, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item.labelType == "unlink" && item.status != "Moveout") {
            holder.caNoText.text = unlinkCount.toString()
            holder.detailText.text = ""
        } else {
            holder.caNoText.text = item.caNo
            holder.detailText.text = listOfNotNull(item.velvivelEmail, item.velvivelPoint).joinToString("\n")
        }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
