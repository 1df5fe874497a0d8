/*
 * Holds the customer-info form's views, passed in already found, and exposes them again under
 * several sets of names through getters. Every alias reads a constructor field on each call, so
 * all names of one view share the same object. The toolbar binding is kept only inside the Header
 * wrapper.
 */
package app.profile.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

/**
 * Views of screen_register_customer_info, in the order RegisterCustomerInfoScreen binds them. The screen
 * reads some under the shared form binding's names (list, rootLayout, footerText, subtitleText, spinnerSecond,
 * recyclerView), RegisterFormErrorUpdater and CollectRegisterAccountFields under others.
 */
class RegisterCustomerInfoBinding(
    val rootView: LinearLayout,
    toolbar: ToolbarBinding,
    val btnAddEmailAddress: Button,
    val btnNext: Button,
    val confirmPasswordInput: CLPTextInput,
    val etEmailAddress: EditText,
    val etLoginName: EditText,
    val etMobileNumber: EditText,
    val passwordInput: CLPTextInput,
    val emailRecycler: RecyclerView,
    val tvEmailAddressErrorTip: TextView,
    val tvLoginNameErrorTip: TextView,
    val tvMobileNumberErrorTip: TextView,
    val needHelpText: ClpNeedHelpTextView,
    val termsText: ClpTermsTextView
) : ViewBinding {
    /** The toolbar: d_3 its title, e its back button. */
    class Header(val toolbar: ToolbarBinding) {
        /**
         * The cast runs on every read and throws ClassCastException if the toolbar's d_3 is not a
         * TextView.
         */
        val d_3: TextView get() = toolbar.d_3 as TextView
        val e: View get() = toolbar.e
    }

    /**
     * Built once per binding, so list always wraps the toolbar passed to the constructor.
     */
    val list = Header(toolbar)
    val rootLayout: ClpNeedHelpTextView get() = needHelpText
    val footerText: RecyclerView get() = emailRecycler
    val subtitleText: CLPTextInput get() = passwordInput
    val spinnerSecond: CLPTextInput get() = confirmPasswordInput
    val recyclerView: ClpTermsTextView get() = termsText

    val accountNumber: EditText get() = etLoginName
    val mobileNumber: EditText get() = etMobileNumber
    val emailAddress: EditText get() = etEmailAddress
    /**
     * passwordInput answers to subtitleText, newPassword and otherEmailInputView, and
     * confirmPasswordInput to spinnerSecond, confirmPassword and registerPasswordInputView. A
     * change through any of these names reaches the same input.
     */
    val newPassword: CLPTextInput get() = passwordInput
    val confirmPassword: CLPTextInput get() = confirmPasswordInput
    val otherEmailInputView: CLPTextInput get() = passwordInput
    val registerPasswordInputView: CLPTextInput get() = confirmPasswordInput
    val nextRegisterButton: Button get() = btnNext

    override fun getRoot(): View = rootView
}
