package app.billing.callbacks

import app.movein.list.MoveInItemViewHolder
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen

/** The payment landing's page numbers: the picked page becomes the current one and its accounts go to the list. */
class PaymentPageListener(
    private val kind: Int,
    private val screen: BillingPaymentScreen,
    private val holder: MoveInItemViewHolder
) : DataListener {
    override fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        screen.currentPage = position
        BillingPaymentBranchHandler(screen, 4).invoke(position)
    }
}
