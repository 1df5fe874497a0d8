/*
 * Logs a tracking event, then copies the register form's five inputs into the screen's
 * RegisterAccountModel and returns that model.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import android.widget.EditText
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

class CollectRegisterAccountFields(private val screen: RegisterCustomerInfoScreen) : Function1<Unit, RegisterAccountModel> {
    override fun invoke(p1: Unit): RegisterAccountModel {
        ProfileCreationTracker.trackEvent("9VCO6O")

        return with(screen) {
            // apply changes the screen-owned model in place and returns it, so callers get the
            // object the screen holds and every call overwrites all five fields.
            registerAccountModel.apply {
                // Plain inputs are cast straight to EditText, while the password fields are read
                // through CLPTextInput's textField; a view of another type throws
                // ClassCastException.
                loginName = (binding.accountNumber as EditText).text.toString()
                mobile = (binding.mobileNumber as EditText).text.toString()
                email = (binding.emailAddress as EditText).text.toString()
                password = (binding.newPassword as CLPTextInput).textField.text.toString()
                confirmPassword = (binding.confirmPassword as CLPTextInput).textField.text.toString()
            }
        }
    }
}
