/*
 * Serves as one callback type for the group bill detail screen, with kind choosing the behavior
 * when it is built. Kinds 0 to 3 ignore the argument and return the screen's caNumber. Kinds 4 to
 * 7 cast the argument to a model or response, bind it to the screen's binding and adapters, and
 * return Unit. Any other kind shows the argument as a toast, and a wrong argument type for a kind
 * makes the cast throw.
 */
package app.billing.callbacks

import android.widget.TextView
import android.widget.Toast

import app.ui.binding.RecyclerListBinding3
import app.ui.binding.FourViewBinding as SpinnerRowBinding

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailChildResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailFilesResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailReportsResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen
import com.belvavex.clp_revamp.modules.common.orZero

import java.util.Locale


class GroupBillDetailHandler(
    private val isFlag: GroupBillDetailScreen,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? = when (kind) {
        3, 2, 1, 0 -> isFlag.caNumber

        // The spinner text is first set to the raw billLanguage and then replaced with a localized
        // label. Both sides are upper-cased with the default locale, so "en" or "En" become "EN"
        // and pick the first label. "zh" picks the second, and any other value, or a null
        // language, gets the third.
        4 -> {
            val data = p as GroupBillInfoModel
            val binding = isFlag.binding
            (binding.title as TextView).text = data.ca
            (binding.subtitle as TextView).text = data.customerName
            ((binding.spinner as SpinnerRowBinding).action as TextView).text = data.billLanguage
            val lang = data.billLanguage?.uppercase(Locale.getDefault())
            ((binding.spinner as SpinnerRowBinding).action as TextView).text = when (lang) {
                "en".uppercase(Locale.getDefault()) -> LanguageStrings.text(2131755636)
                "zh".uppercase(Locale.getDefault()) -> LanguageStrings.text(2131755635)
                else -> LanguageStrings.text(2131757367)
            }
            Unit
        }

        5 -> {
            val data = p as GroupBillDetailFilesResponse
            val files = data.data?.files
            // Only a list with at least one file counts; otherwise filesList is null and the
            // empty-state branch runs.
            val hasFiles = files?.size.orZero() > 0
            val filesList = if (hasFiles) files else null
            val binding = isFlag.binding
            // Visibility 0 is View.VISIBLE and 8 is View.GONE: with files the header is hidden and
            // the list is shown, and without files the reverse.
            if (filesList != null) {
                (binding.input as RecyclerListBinding3).headerView.visibility = 8
                (binding.input as RecyclerListBinding3).recyclerView.visibility = 0
                val adapter = isFlag.billDetailAdapter
                // Without an adapter the list is made visible, but its items stay as they were.
                if (adapter != null) {
                    val sorted = data.data?.files?.sortedWith(GroupBillFilesDateComparator()) ?: emptyList()
                    adapter.items = sorted
                    adapter.notifyDataSetChanged()
                }
            } else {
                (binding.input as RecyclerListBinding3).headerView.visibility = 0
                (binding.input as RecyclerListBinding3).recyclerView.visibility = 8
            }
            Unit
        }

        6 -> {
            val data = p as GroupBillDetailChildResponse
            val adapter = isFlag.summaryAdapter
            val childData = data.data
            // The adapter is refilled before any visibility check, and a null data or files list
            // gives it an empty list, which clears old rows.
            if (adapter != null) {
                val sorted = childData?.files?.sortedWith(GroupBillChildDateComparator()) ?: emptyList()
                adapter.items = sorted.toMutableList()
                adapter.notifyDataSetChanged()
            }
            val binding = isFlag.binding
            // The section root shows only when files is non-empty, and then the header and the
            // list switch in opposite ways; a null data hides the whole section.
            if (childData != null) {
                val childList = data.data?.files
                val hasItems = childList != null && childList.isNotEmpty()
                (binding.action as RecyclerListBinding3).root.visibility = if (hasItems) 0 else 8
                val childFiles = data.data?.files
                val hasItems2 = childFiles != null && childFiles.isNotEmpty()
                (binding.action as RecyclerListBinding3).headerView.visibility = if (hasItems2) 8 else 0
                (binding.action as RecyclerListBinding3).recyclerView.visibility = if (data.data?.files != null && data.data!!.files!!.isNotEmpty()) 0 else 8
            } else {
                (binding.action as RecyclerListBinding3).root.visibility = 8
            }
            Unit
        }

        7 -> {
            val data = p as GroupBillDetailReportsResponse
            val reportData = data.data
            val binding = isFlag.binding
            val reportFiles = reportData?.files
            val files = reportFiles
            val hasFiles = reportFiles?.size.orZero() > 0
            val filesList = if (hasFiles) files else null
            // Unlike kind 5, the header stays visible in both cases and only its text changes: one
            // string above a non-empty report list, and another with the list hidden when there
            // are no reports.
            if (filesList != null) {
                (binding.field as RecyclerListBinding3).headerView.visibility = 0
                (binding.field as RecyclerListBinding3).headerView.text = LanguageStrings.text(2131757847)
                (binding.field as RecyclerListBinding3).recyclerView.visibility = 0
                val adapter = isFlag.groupBillMgtReportListAdapter
                adapter.items = filesList.sortedWith(GroupBillReportDateComparator())
                adapter.notifyDataSetChanged()
            } else {
                (binding.field as RecyclerListBinding3).headerView.visibility = 0
                (binding.field as RecyclerListBinding3).headerView.text = LanguageStrings.text(2131757849)
                (binding.field as RecyclerListBinding3).recyclerView.visibility = 8
            }
            Unit
        }

        else -> {
            // Any other kind shows the argument as a long toast (duration 1 is Toast.LENGTH_LONG)
            // in the screen's context.
            val msg = p as String
            Toast.makeText(isFlag.context, msg, 1).show()
            Unit
        }
    }
}
