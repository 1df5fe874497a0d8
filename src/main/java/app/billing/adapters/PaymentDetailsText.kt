package app.billing.adapters

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.toDollarString

class PaymentDetailsText(val holder: BillingSummaryAdapter.BillingViewHolder, val payment: BillingSummaryCAModel, val item:String?) : () -> Unit {
    override fun invoke() {
        // This uses the same template as PaymentAmountText with the arguments in another order:
        // the string first, then payment.payment, then the formatted amount.
        holder.binding.paymentInfoTv.text = String.format(
            LanguageStrings.getString(R.string.payment_of_plus).replace(
                "$",
                ""
            ),
            item,
            payment.payment,
            payment.paymentAmount?.toDollarString()
        )
    }
}
