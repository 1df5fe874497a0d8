/*
 * Hides the register email error tip as soon as the field is edited; the text itself is never read
 * or checked.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.billing.binding.RegisterEmailBinding as AdvertisingScreenBinding
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

class RegisterEmailWatcher(private val screen: GroupBillInputScreen) : TextWatcher {
    /**
     * Runs on every change, including one that empties the field.
     */
    override fun afterTextChanged(editable: Editable?) {
        (screen.binding.fourthView as AdvertisingScreenBinding).tvRegisterEmailErrorTip.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
