package app.profile.forms

import com.belvavex.clp_revamp.modules.common.utils.isValidEmailDomain
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView

/** Validates the text as an email domain; shows the error on the email field and enables the button only when valid. */
class EmailDomainValidator(val mobileView: AddMobileView) : (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        arg as CharSequence
        val result = isValidEmailDomain(arg.toString())
        mobileView.binding.mobileEditEmail.errorMessage =
            if (result.isValid) "" else result.error
        // The button is enabled only when the domain is valid.
        mobileView.binding.btnPrimary.isEnabled = result.isValid
        // Always true; validity is reported through the field error and button state instead.
        return true
    }
}
