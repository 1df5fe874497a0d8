/*
 * Syncs the auto-pay setup screen with the bank account number field: each edit sends an analytics
 * event, stores the text, hides that field's error label, reruns validate, and copies the text
 * into the auto-pay request only when one exists.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.billing.binding.AutoPaySetupBinding as ScreenVariantBinding
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen

class AutoPayBankAccountWatcher(private val screen: AutoPaySetupScreen) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        BillingEventSender.sendEvent("SK6DDC")
        screen.bankAccountNumber = s.toString()
        (screen.binding.screenBinding as ScreenVariantBinding).bankAccountNumberErrorTv.visibility = View.GONE
        screen.validate()
        // The safe call makes this a no-op while autoPayRequest is null, so the number is then
        // kept only in bankAccountNumber.
        screen.autoPayRequest?.bankAcctNumber = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
