/*
 * Keeps one application-form EditText in sync with the screen's form state. After every edit the
 * new text goes to screen.updateField under the EditText's id. When the screen is validating and
 * this watcher was built with validation enabled, the text is first compared with the matching
 * field of screen.fitSubmitReq, and a difference shows the error layout. Edits to the profile
 * binding's zip, link or name inputs also re-run screen.validateForm.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import app.ui.binding.ProfileFormBinding

class ApplicationFormTextWatcher(
    private val screen: FITApplicationFormScreen,
    private val validateEnabled: Boolean,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val s = editable.toString()
        // While validating, compare the edited text with the value already submitted for this field
        val f: String? = if (screen.isValidating && validateEnabled) {
            // Only these six ids have a stored value to compare. Any other id yields "", which the
            // isEmpty check below treats as nothing to compare.
            when (editText.id) {
                R.id.confirmEmail -> screen.fitSubmitReq.confirmEmailId
                R.id.contactMobileNo -> screen.fitSubmitReq.mobileNum
                R.id.contactPerson -> screen.fitSubmitReq.contactPersonChName
                R.id.contactPersonENName -> screen.fitSubmitReq.contactPersonName
                R.id.email -> screen.fitSubmitReq.emailId
                R.id.contactOfficeNum -> screen.fitSubmitReq.hoNum
                else -> ""
            }
        } else ""
        // A null or empty stored value never triggers the error. 0 is View.VISIBLE, and this
        // watcher only shows the layout and never hides it again.
        if (!TextUtils.isEmpty(f) && s != f) {
            screen.bindings().errorLayout.visibility = 0
        }
        screen.updateField(editText.id, s)
        val profileBinding = screen.bindings().profileBinding as ProfileFormBinding
        if (editText == profileBinding.zipInput || editText == profileBinding.linkInput || editText == profileBinding.nameInput) {
            screen.validateForm()
        }
    }
}
