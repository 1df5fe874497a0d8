/*
 * Copies the bank name typed into the refund form, minus any line breaks, onto RefundNewScreen
 * after each edit. It then hides the bank name error label unconditionally and has the screen
 * revalidate the form.
 */
package app.moveout.refund

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

class BankNameWatcher(private val screen: RefundNewScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        var screenFix = s.toString()
        screenFix = screenFix.replace("\n", "").replace("\r", "")
        screen.nameOfBank = screenFix

        screen.binding.refundForm.bankAccountForm.nameOfBankEtErrorTv.visibility = View.GONE
        screen.validateForm()

    }

}
