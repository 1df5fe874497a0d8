/*
 * Two text watchers copy TerminateGroupBillScreen's fields onto the screen as they change; only
 * the country code one also re-checks the submit button.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen

/** The termination reason (remarks) as typed. */
class TerminateGroupBillReasonWatcher(private val screen: TerminateGroupBillScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is stored as the string "null", because toString is called on a nullable
        // receiver.
        screen.remarks = editable.toString()
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The country code spinner's text: the code is kept and the submit button re-checked. */
class TerminateGroupBillValidationWatcher(private val screen: TerminateGroupBillScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        screen.countryCode = editable.toString()
        // Runs after countryCode is set, so the submit check sees the new code.
        TerminateGroupBillScreen.updateSubmitState(screen)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
