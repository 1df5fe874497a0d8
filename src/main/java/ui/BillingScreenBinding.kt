package ui

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.common.components.FeedbackView

/**
 * PayBillResultScreen's page. The four detail lines are, in layout order, the amount, the payment date, the
 * result tips and the action link (the screen's names).
 */
class BillingScreenBinding(
    private val rootView: RelativeLayout,
    val accountNumberTv: TextView,
    val backBar: ToolbarBinding,
    val backToHomeTv: TextView,
    val backToPaymentBtn: Button,
    val feedbackView: FeedbackView,
    val header: TextView,
    val merchantRefTv: TextView,
    val merchantLl: LinearLayoutCompat,
    val paymentRefTv: TextView,
    val paymentLl: LinearLayoutCompat,
    val scrollView: NestedScrollView,
    val amountTv: TextView,
    val dateTv: TextView,
    val tipsTv: TextView,
    val actionTv: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
