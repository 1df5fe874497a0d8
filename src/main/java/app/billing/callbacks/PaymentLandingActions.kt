package app.billing.callbacks

import app.billing.flow.BillingSummaryViewModel
import app.movein.list.MoveInItemViewHolder
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import io.reactivex.functions.Action

/** The payment landing's deep-link load is done: the indicator acquired for it is released. */
class PaymentIndicatorRelease(private val viewModel: BillingSummaryViewModel, private val kind: Int) : Action {
    override fun run() {
        viewModel.activityIndicator.release()
    }
}

/** The group-bill cells show while the view model says so (BillingPaymentBranchHandler's setter kind). */
class ShowGroupBillConsumer(private val holder: MoveInItemViewHolder, private val screen: BillingPaymentScreen) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val changed = screen.showGroupBill != show
        BillingPaymentBranchHandler(screen, 5).invoke(show)
        // the answer came after the cells were drawn: they are drawn again with it
        if (changed) holder.itemView.post { screen.cellAdapter.notifyDataSetChanged() }
    }
}
