/*
 * Binds every view of a billing summary row eagerly. The constructor takes only the inflated root,
 * and each property looks up its view by id while the object is built. inflate() inflates
 * item_billing_summary and passes the result straight in, so one call yields a ready row binding.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A row of the billing summary list: account, status, amounts, dates and the pay button. */
class ItemBillingSummaryBinding(private val rootView: View) : ViewBinding {
    /**
     * Returns the view handed to the constructor, which is whatever inflate() got from the
     * inflater.
     */
    override fun getRoot(): View = rootView

    /**
     * Properties initialise top to bottom at construction. requireViewById throws as soon as one
     * id is missing, so a layout lacking any of these ids cannot produce a binding at all.
     */
    val accountNumberTv: TextView = rootView.requireViewById(R.id.accountNumberTv)
    val depositAmountTipTv: TextView = rootView.requireViewById(R.id.depositAmountTipTv)
    val inactiveTv: TextView = rootView.requireViewById(R.id.inactiveTv)
    val associatedTv: TextView = rootView.requireViewById(R.id.associatedTv)
    val amendedBillTv: TextView = rootView.requireViewById(R.id.amendedBillTv)
    val estimatedBillTv: TextView = rootView.requireViewById(R.id.estimatedBillTv)
    val statusTitleTv: TextView = rootView.requireViewById(R.id.statusTitleTv)
    val descTv: TextView = rootView.requireViewById(R.id.descTv)
    val depositDateTipTv: TextView = rootView.requireViewById(R.id.depositDateTipTv)
    val viewDetailTv: TextView = rootView.requireViewById(R.id.viewDetailTv)
    val viewGroupBill: TextView = rootView.requireViewById(R.id.viewGroupBill)
    val dueDateTv: TextView = rootView.requireViewById(R.id.dueDateTv)
    /**
     * The ...New views stand beside their older counterparts (dueDateTv, overDueDateTv,
     * contentCL). Each pair is two separate ids, and the layout must hold both or construction
     * throws.
     */
    val dueDateTvNew: TextView = rootView.requireViewById(R.id.dueDateTvNew)
    val overDueDateTv: TextView = rootView.requireViewById(R.id.overDueDateTv)
    val overDueDateTvNew: TextView = rootView.requireViewById(R.id.overDueDateTvNew)
    val overdueStatus: TextView = rootView.requireViewById(R.id.overdueStatus)
    val currentTotalAmountDue: TextView = rootView.requireViewById(R.id.currentTotalAmountDue)
    val fillOverdueAmount: TextView = rootView.requireViewById(R.id.fillOverdueAmount)
    val address: TextView = rootView.requireViewById(R.id.address)
    val fillAddress: TextView = rootView.requireViewById(R.id.fillAddress)
    val paymentInfoTv: TextView = rootView.requireViewById(R.id.paymentInfoTv)
    val contentCL: ConstraintLayout = rootView.requireViewById(R.id.contentCL)
    val contentCLNew: ConstraintLayout = rootView.requireViewById(R.id.contentCLNew)
    val paymentSuccess: LinearLayout = rootView.requireViewById(R.id.paymentSuccess)
    val billTagsLL: LinearLayout = rootView.requireViewById(R.id.billTagsLL)
    val bottomLine: View = rootView.requireViewById(R.id.bottomLine)
    val payBillBtn: Button = rootView.requireViewById(R.id.payBillBtn)

    companion object {
        // When attachToParent is false, the inflater returns the new row itself, which becomes
        // rootView and the base of every lookup.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemBillingSummaryBinding(inflater.inflate(R.layout.item_billing_summary, parent, attachToParent))
    }
}
