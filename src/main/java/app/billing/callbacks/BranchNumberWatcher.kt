/*
 * Keeps the autopay screen's branch number and its validity in step with each edit. It hides the
 * branch error view that AutoPaySetupHandler reveals on submit, refreshes the form state and
 * copies the number onto autoPayRequest when one exists.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.utils.isValidBranchNumber

class BranchNumberWatcher(
    private val screen: AutoPaySetupScreen,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        BillingEventSender.sendEvent("WHI4IM")
        screen.branchNumber = s.toString()
        screen.isBranchNumberValid = isValidBranchNumber(s.toString()).isValid
        screen.binding.bankSection.detailView.isVisible = false
        // The flag is set before this refresh so that it sees the new value.
        screen.updateFormState()
        screen.autoPayRequest?.branchNumber = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
