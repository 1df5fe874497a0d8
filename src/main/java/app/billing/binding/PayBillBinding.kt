package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding

/**
 * BillingPayBillScreen's views (layout screen_billing_pay_bill) in the screen's constructor order. The texts follow the
 * sorted original ids: address, CA, amount due, due date label, period, paperless note; labelS is the nav bar, inputD
 * the PPS progress text.
 */
class PayBillBinding(
    private val rootView: ConstraintLayout,
    val titleText: TextView,
    val aliPayButton: Button,
    val caNumberTv: TextView,
    val labelS: ToolbarBinding,
    val subtitleText: TextView,
    val labelH: TextView,
    val fastPayButton: Button,
    val periodTv: TextView,
    val ppsPayButton: Button,
    val inputD: AppCompatTextView,
    val ppsProgressingLLayout: LinearLayoutCompat,
    val ppsProgressingTitleTv: AppCompatTextView,
    val setUpAutoPayCL: ConstraintLayout,
    val labelM: TextView,
    val wechatPayButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
