/*
 * Keeps the bank account number typed into the refund form in sync with the screen and drives its
 * error display. On each edit the text loses its line breaks, is stored on RefundNewScreen, and
 * sets the error label from isValidBankAccountNumber. The field background follows that label, the
 * whole form is revalidated, and the error text is logged for two move flow types. The label's
 * visibility is the only record of the error state, so later steps read it back from the view.
 */
package app.moveout.refund

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import analytics.Analytics
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

class BankAccountNumberWatcher(private val screen: RefundNewScreen) :
    TextWatcher {
    /**
     * Background the field had on the first edit, restored whenever the error clears; the flag
     * records that it was captured, since the drawable itself may be null.
     */
    private var normalBackground: Drawable? = null
    private var hasNormalBackground = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the text "null" here, because Kotlin's toString on null returns
        // that string.
        var fixedAccount = s.toString()
        fixedAccount = fixedAccount.replace("\n", "").replace("\r", "")
        screen.bankAccountNumber = fixedAccount
        // An empty field hides the error instead of flagging it, so clearing the input never shows
        // one.
        if (fixedAccount.length > 0) {
            with(screen) {
                binding.refundForm.bankAccountForm.bankAccountNumberErrTv.visibility =
                    if (RefundNewScreen.isValidBankAccountNumber(bankAccountNumber)) View.GONE else View.VISIBLE
            }
        } else {
            screen.binding.refundForm.bankAccountForm.bankAccountNumberErrTv.visibility =
                View.GONE
        }
        val accountEt = screen.binding.refundForm.bankAccountForm.bankAccountNumberEt
        if (!hasNormalBackground) {
            normalBackground = accountEt.background
            hasNormalBackground = true
        }
        if (screen.binding.refundForm.bankAccountForm.bankAccountNumberErrTv.visibility == View.VISIBLE) {
            accountEt.setBackgroundResource(R.drawable.medium_rounded_edittext_background_error_field)
        } else {
            accountEt.background = normalBackground
        }
        screen.validateForm()

        if (screen.binding.refundForm.bankAccountForm.bankAccountNumberErrTv.visibility == View.VISIBLE) {
            when {
                (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE" -> {
                    Analytics.logEvent(
                        "OB3HB4", inputValue = screen.binding.refundForm.bankAccountForm.bankAccountNumberErrTv.text.toString()
                    )
                }

                (screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT" -> {
                    Analytics.logEvent(
                        "M4C8KI", inputValue = screen.binding.refundForm.bankAccountForm.bankAccountNumberErrTv.text.toString()
                    )
                }
            }
        }
    }
}
