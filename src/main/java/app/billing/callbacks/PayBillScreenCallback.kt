/*
 * One function object does five jobs for the pay bill screen, chosen by the caseIndex fixed at
 * construction. Cases 1 and 2 return the CA number alone or paired with the amount due. The other
 * cases change the screen and return Unit: they toggle the auto-pay setup panel, fill the header
 * from a billing summary, handle a payment result, or show or hide the fast pay button. Each case
 * casts arg to the type it expects, so an argument of another type throws ClassCastException.
 */
package app.billing.callbacks

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.billing.screen.BillingPayBillScreen
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

internal class PayBillScreenCallback(
    private val screen: BillingPayBillScreen,
    private val caseIndex: Int
) : (Any?) -> Any {
    /**
     * Any caseIndex outside 0 to 4, negative values included, falls through to the banner-category
     * branch.
     */
    override fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> with(screen) {
            // A null flag leaves the panel as it is; true hides the setup panel and false shows
            // it.
            val showManageAutoPay = arg as Boolean?
            showManageAutoPay?.let {
                with(binding) {
                    setUpAutoPayCL.isVisible = !it
                }
            }
            Unit
        }
        1 -> with(screen) {
            caNumber.orEmpty()
        }
        2 -> with(screen) {
            Pair(caNumber.orEmpty(), amountDue)
        }
        3 -> with(screen) {
            val caSummary = arg as BillingSummaryCAModel?
            caSummary?.let { billingCaModel ->
                bannerCategory = billingCaModel.bannerCategory ?: ""
                binding.caNumberTv.setIconAndTitleByCategory(
                    billingCaModel.bannerCategory,
                    billingCaModel.ca
                )
                // The deposit is shown only when the message type is "2" and the pay indicator is
                // "X"; otherwise the dunning amount is used. A missing amount gives a null
                // subtitle but stores "0" in amountDue.
                if (billingCaModel.messageType == "2" &&
                    billingCaModel.payButtonIndicator == "X"
                ) {
                    binding.subtitleText.text =
                        billingCaModel.totalDeposit?.toDollarString()
                    amountDue = billingCaModel.totalDeposit ?: "0"
                } else {
                    binding.subtitleText.text =
                        billingCaModel.dunningAmount?.toDollarString()
                    amountDue = billingCaModel.dunningAmount ?: "0"
                }
                amountDue.toDouble().takeIf {
                    it == 0.0
                }?.run {
                    binding.fastPayButton.isGone = true
                    binding.ppsPayButton.isGone = true
                    binding.wechatPayButton.isGone = true
                    binding.aliPayButton.isGone = true
                }
                with(binding) {
                    titleText.text = billingCaModel.address
                    periodTv.text = DateUtils.timeStampToMonthSingleDateString(
                        billingCaModel.validFrom
                    ) + " - " + DateUtils.timeStampToMonthSingleDateString(
                        billingCaModel.validTo
                    )
                    // The period text is always built first, and this line then hides it if either
                    // date is null or empty.
                    periodTv.isGone = billingCaModel.validFrom.isNullOrEmpty() ||
                            billingCaModel.validTo.isNullOrEmpty()
                    // A null or empty due date leaves the label's visibility and text unchanged.
                    billingCaModel.dueDate?.takeIf { it.isNotEmpty() }?.let {
                        labelH.isVisible = true
                        labelH.text = "${LanguageStrings.getString(R.string.label_due)} ${DateUtils.timeStampToMonthSingleDateString(it)}"
                    }
                }
            }
            Unit
        }
        4 -> with(screen) {
            val paymentResult = arg as PayBillResultAPPResponse?
            paymentInProgress = false
            // A null result or an unlisted status code takes the else branch, which cancels the
            // countdown and clears the payment state.
            when (paymentResult?.statusCode) {
                "AP", "CC", "RJ" -> {
                    ppsViewModel.onPaymentResult(caNumber ?: "", paymentReference, paymentResult!!)
                }
                "IP" -> {
                    lastPaymentAttemptMillis = System.currentTimeMillis()
                    // For "IP", the attempt time is recorded, and the result is passed on only
                    // when the view model reports no pending transaction for this CA.
                    if (!ppsViewModel.isTransactionPending(caNumber ?: "")) {
                        ppsViewModel.onPaymentResult(caNumber ?: "", paymentReference, paymentResult!!)
                    }
                }
                else -> {
                    countDownTimer?.cancel()
                    clearPaymentState()
                }
            }
            Unit
        }
        else -> with(screen) {
            val bannerCategory = arg as String?
            // Only an empty (non-null) value hides the fast pay button
            if (bannerCategory != null && bannerCategory.isEmpty()) {
                binding.fastPayButton.isVisible = false
            } else {
                binding.fastPayButton.isVisible = true
            }
            Unit
        }
    }
}
