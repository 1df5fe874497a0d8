package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/**
 * RequestForBillApprovedScreen's views (layout form_scroll_view), in the screen's constructor order. The ids are
 * sorted by their original names, which places the named views; the generic labels are the texts the screen sets.
 */
class RequestForBillApprovedBinding(
    private val rootView: RelativeLayout,
    val backBtn: Button,
    val dueDateContentTv: TextView,
    val feedbackView: FeedbackView,
    val eighthLabel: TextView,
    val helpSupportTariffsTv: TextView,
    val needHelpView: ClpNeedHelpTextView,
    val openOrCloseElectricityTv: TextView,
    val sixthLabel: TextView,
    val fourthLabel: TextView,
    val referenceIDContentTv: TextView,
    val referenceIDTv: TextView,
    val scrollview: NestedScrollView,
    val setUpAutopayLL: LinearLayout,
    val subsidySupportTv: TextView,
    val surveyLocationTv: TextView,
    val seventhLabel: TextView,
    val visitHelpSupportTv: TextView,
) : ViewBinding {
    /** The link that scrolls to the survey. */
    val firstLabel: TextView get() = surveyLocationTv
    val helpView: View = rootView.requireViewById(R.id.form_scroll_view_row2)

    override fun getRoot(): View = rootView
}
