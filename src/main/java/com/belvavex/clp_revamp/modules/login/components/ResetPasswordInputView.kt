/*
 * Builds the reset-password form as a LinearLayout holding an inflated layout with a new-password
 * input, a confirm-password input and a reset button. Each is required by resource ID, and a
 * missing one stops construction with a NullPointerException naming it. Labels come from
 * LanguageStrings: the CLPTextInput fields take them through title, the button through text. Each
 * view also gets a fixed, untranslated content description.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton
import app.ui.binding.SimpleLayoutBinding

class ResetPasswordInputView: LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

        // Inflated with this as root but not attached, so its layout parameters suit this
        // LinearLayout before addView makes it the only child.
        val childLayout =
            LayoutInflater.from(getContext()).inflate(R.layout.view_reset_password_input, this, false)
        addView(childLayout)

        // Builds the error thrown when a required child view is missing from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + childLayout.resources.getResourceName(id)
        )

        val confirmPasswordInput = ViewBindings.findChildViewById<CLPTextInput>(childLayout, 2131362413)
            ?: throw missingView(2131362413)
        val newPasswordInput = ViewBindings.findChildViewById<CLPTextInput>(childLayout, 2131363617)
            ?: throw missingView(2131363617)
        val resetButton = ViewBindings.findChildViewById<CLPPrimaryButton>(childLayout, 2131364054)
            ?: throw missingView(2131364054)
        // The cast requires the layout root to be a LinearLayout and throws ClassCastException
        // otherwise.
        SimpleLayoutBinding(childLayout as LinearLayout, confirmPasswordInput, newPasswordInput, resetButton)

        // The inputs are labelled through title rather than text, and each gets a content
        // description that is the same in every language.
        newPasswordInput.title = LanguageStrings.getString(R.string.reset_password_input_new_password)
        newPasswordInput.contentDescription = "ResetPasswordInputViewNewPasswordInputField"

        confirmPasswordInput.title = LanguageStrings.getString(R.string.reset_password_input_confirm_new_password)
        confirmPasswordInput.contentDescription = "ResetPasswordInputViewConfirmNewPasswordInputField"

        resetButton.text = LanguageStrings.getString(R.string.personal_register_reset_button)
        resetButton.contentDescription = "ResetPasswordResetButton"

    }
}
