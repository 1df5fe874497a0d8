/*
 * Copies the contact person text into the screen on every edit, stores whether it is valid, hides
 * an error view and rechecks submit.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import com.belvavex.clp_revamp.modules.common.utils.isGroupBillContractPerson

class ContactPersonWatcher(private val screen: TerminateGroupBillScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        screen.contactPerson = editable.toString()
        // Needs at least two characters before trimming, and the trimmed text must pass the person
        // check; " a" has length 2 but is checked as "a".
        screen.isContactPersonValid = screen.contactPerson.isNotEmpty() && screen.contactPerson.length >= 2 && screen.contactPerson.trim().isGroupBillContractPerson().isValid()
        screen.binding.tertiaryView.visibility = View.GONE
        TerminateGroupBillScreen.updateSubmitState(screen)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
