/*
 * After each edit of the identity type field, this sends an analytics event, stores the text as
 * the screen's identity type, hides both identity-type error labels and reruns the screen's
 * validate.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.billing.binding.AutoPaySetupBinding as LayoutVariantBinding
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import app.billing.binding.AutoPaySetupBinding as CompleteProfileBinding

class AutoPayIdentityTypeWatcher(private val screen: AutoPaySetupScreen) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        BillingEventSender.sendEvent("YACE8Q")
        screen.identityType = s.toString()
        (screen.binding.completeProfileBinding as CompleteProfileBinding).identityTypeInputErrorTv.visibility = View.GONE
        (screen.binding.layoutBinding as LayoutVariantBinding).identityTypeInputSameErrorTv.visibility = View.GONE
        // validate runs after identityType is stored, so it checks the new value rather than the
        // previous one.
        screen.validate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

}
