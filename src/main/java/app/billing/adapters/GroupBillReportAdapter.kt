/*
 * Shows one row per GroupBillReportModel, each with a formatted date and one action button.
 * onCreateViewHolder inflates a TextAndButtonBinding. onBindViewHolder sets the date text and
 * enables the button only when the Excel file has a non-empty name. It then routes the button's
 * clicks through a ClickDispatcher built with the item and the caller's itemClickListener.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.movein.callbacks.ClickDispatcher
import app.ui.binding.TextAndButtonBinding
import com.belvavex.clp_revamp.modules.billing.models.GroupBillReportModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class GroupBillReportAdapter(
    val itemClickListener: (GroupBillReportModel, String) -> Unit
) : RecyclerView.Adapter<GroupBillReportAdapter.GroupBillReportViewHolder>() {
    var items: List<GroupBillReportModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GroupBillReportViewHolder, position: Int) {
        val item = items[position]

        // get date
        val parsedDate = if (item.date?.isEmpty() == true){
            ""
        } else {
            item.date?.let {
                DateUtils.format(
                    it.substring(0, 8),
                    "yyyyMMdd",
                    DateUtils.getYearAndMonthDayDateFormat()
                )
            }
        }

        holder.binding.actionButton.isEnabled = item.typeExcel?.fileName?.isNotEmpty() == true
        holder.binding.titleText.text = parsedDate

        // A new dispatcher is created on every bind, so a recycled holder carries the item of its
        // current position.
        holder.binding.actionButton.setOnClickListener(ClickDispatcher(4, itemClickListener, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupBillReportViewHolder {
        val binding = TextAndButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
        return GroupBillReportViewHolder(binding)
    }

    class GroupBillReportViewHolder(val binding: TextAndButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
