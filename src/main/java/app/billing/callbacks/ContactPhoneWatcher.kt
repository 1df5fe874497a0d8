/*
 * Copies the phone text into the screen on every edit, marks it valid if it passes as a mobile or
 * a landline number, hides an error label and rechecks submit.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import com.belvavex.clp_revamp.modules.common.utils.isValidLandline
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile

class ContactPhoneWatcher(private val screen: TerminateGroupBillScreen) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        screen.contactPhone = editable.toString()
        // Either format is enough; the landline check runs only when the mobile check fails.
        screen.isContactPhoneValid = isValidMobile(screen.contactPhone, false).isValid() || isValidLandline(screen.contactPhone, false).isValid()
        screen.binding.labelText.visibility = View.GONE
        TerminateGroupBillScreen.updateSubmitState(screen)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
