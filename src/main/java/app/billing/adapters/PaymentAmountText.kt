package app.billing.adapters

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.toDollarString

class PaymentAmountText(val holder: BillingSummaryAdapter.BillingViewHolder, val item: BillingSummaryCAModel, val payment:String?) : () -> Unit {
    override fun invoke() {
        // Every "$" is removed from the template first, so it adds no dollar sign of its own. The
        // arguments go in this order: amount, item.payment, then payment.
        holder.binding.paymentInfoTv.text = String.format(
            LanguageStrings.getString(R.string.payment_of_plus).replace(
                "$",
                ""
            ),
            item.paymentAmount?.toDollarString(),
            item.payment,
            payment
        )
    }
}
