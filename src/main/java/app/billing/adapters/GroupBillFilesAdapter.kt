/*
 * Shows one row per GroupBillFilesModel, each with a formatted date and two download buttons.
 * onCreateViewHolder builds the row binding by looking up each child view. onBindViewHolder fills
 * in the date and enables each button only when its file has a name. It also gives each button a
 * GroupBillFilesClickListener that carries the row's item, and a click passes that item and a type
 * string to the caller's itemClickListener.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.binding.GroupBillFilesItemBinding
import com.belvavex.clp_revamp.modules.billing.models.GroupBillFilesModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class GroupBillFilesAdapter(
    val itemClickListener: (GroupBillFilesModel, String) -> Unit
) : RecyclerView.Adapter<GroupBillFilesAdapter.GroupBillFilesViewHolder>() {
    /**
     * Replacing this list does not notify RecyclerView, so a refresh has to be requested
     * separately.
     */
    var items: List<GroupBillFilesModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GroupBillFilesViewHolder, position: Int) {
        val item = items[position]

        // parse date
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

        // A button is enabled only when its file entry and file name are both non-null and the
        // name is non-empty.
        holder.binding.rawButton.isEnabled = item.typeRaw?.fileName?.isNotEmpty() == true
        holder.binding.excelButton.isEnabled = item.typeExcel?.fileName?.isNotEmpty() == true

        holder.binding.dateText.text = parsedDate
        // The int given to each listener picks the type string: 0 for the raw button and 1 for the
        // Excel button.
        holder.binding.rawButton.setOnClickListener(
            GroupBillFilesClickListener(
                itemClickListener,
                item,
                0
            )
        )
        holder.binding.excelButton.setOnClickListener(
            GroupBillFilesClickListener(
                itemClickListener,
                item,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupBillFilesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558609, parent, false)
        // bind the views by ID, reporting the first one that is missing
        var missingId = 2131362703
        val excelButton = ViewBindings.findChildViewById<Button>(view, 2131362703)
        if (excelButton != null) {
            missingId = 2131362926
            val dateText = ViewBindings.findChildViewById<TextView>(view, 2131362926)
            if (dateText != null) {
                missingId = 2131363936
                val rawButton = ViewBindings.findChildViewById<Button>(view, 2131363936)
                if (rawButton != null) {
                    // The root is cast to LinearLayout, so a layout with a different root type
                    // fails here with a ClassCastException.
                    val binding = GroupBillFilesItemBinding(view as LinearLayout, excelButton, dateText, rawButton)
                    return GroupBillFilesViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class GroupBillFilesViewHolder(val binding: GroupBillFilesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val DEFAULT_INDEX = 0
            }
    }
}
