/*
 * Shows one row per group-bill child item, with a formatted date as the title and an action
 * button. Clicks on the button go through ClickDispatcher, which passes the model to the caller's
 * listener. The binding comes from TextAndButtonBinding.inflate, and the holder uses its
 * rootLayout as the item view.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.movein.callbacks.ClickDispatcher
import app.ui.binding.TextAndButtonBinding
import com.belvavex.clp_revamp.modules.billing.models.GroupBillChildModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class GroupBillChildAdapter constructor(private val itemClickListener: (GroupBillChildModel, String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is mutable and public, but changing it does not notify the adapter.
     */
    var items: MutableList<GroupBillChildModel> = mutableListOf()

    inner class GroupBillChildViewHolder(val binding: TextAndButtonBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as GroupBillChildViewHolder) {
            val model = items[position]
            // There are three outcomes: an empty date gives "", a null date stays null through the
            // safe calls, and any other value has its first eight characters parsed as yyyyMMdd
            // and formatted with DateUtils.getYearAndMonthDayDateFormat().
            val date: String?
            date = if (model.date?.isEmpty() == true) ""
            else model.date?.substring(0, 8)?.let {
                DateUtils.format(
                    it,
                    "yyyyMMdd",
                    DateUtils.getYearAndMonthDayDateFormat()
                )
            }

            // The button can be tapped only when typePdf is neither null nor empty. It is set on
            // every bind, so recycled rows do not keep the previous item's state.
            binding.actionButton.isEnabled = !model.typePdf.isNullOrEmpty()

            binding.titleText.text = date
            // 3 selects the group bill child click in ClickDispatcher
            binding.actionButton.setOnClickListener(
                ClickDispatcher(
                    3, itemClickListener, model
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupBillChildViewHolder(
            TextAndButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }
}
