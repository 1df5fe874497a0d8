package app.billing.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FourViewBinding
import app.ui.binding.RecyclerListBinding3
import app.ui.binding.ToolbarBinding

/**
 * GroupBillDetailScreen's views (layout screen_group_bill_detail) in the screen's constructor order. The screen reads
 * them by view name, GroupBillDetailHandler by its slot names (title, header, footer, subtitle, action, input, field,
 * spinner).
 */
class GroupBillDetailBinding(
    private val rootView: RelativeLayout,
    val tvTitle: TextView,
    val viewToolbar: ToolbarBinding,
    val cvBillGeneratedInfo: FourViewBinding,
    val tvReportHeader: TextView,
    val tvReportSectionBody: RecyclerListBinding3,
    val tvBillHistorySectionBody: RecyclerListBinding3,
    val tvChildAccountsBody: RecyclerListBinding3,
    val clGroupBillFooter: FourViewBinding,
) : ViewBinding {
    val title get() = tvTitle
    val header get() = viewToolbar
    val footer get() = cvBillGeneratedInfo
    val subtitle get() = tvReportHeader
    val action get() = tvChildAccountsBody
    val input get() = tvBillHistorySectionBody
    val field get() = tvReportSectionBody
    val spinner get() = clGroupBillFooter

    override fun getRoot(): View = rootView
}
