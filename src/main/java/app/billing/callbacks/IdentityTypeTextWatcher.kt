/*
 * Keeps the auto-pay setup screen's identityTypeText in step with its input field. After each edit
 * it stores the new text, hides both identity-type error messages and asks the screen to refresh
 * its submit state.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen

class IdentityTypeTextWatcher(val screen: AutoPaySetupScreen): TextWatcher {
    /**
     * Only afterTextChanged reacts to edits. The other two callbacks are required by TextWatcher
     * and do nothing.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        screen.identityTypeText = s.toString()
        screen.binding.identityTypeSection.identityTypeInputErrorTv.visibility = View.GONE
        screen.binding.identityTypeSection.identityTypeInputSameErrorTv.visibility = View.GONE
        screen.refreshSubmitState()
    }
}
