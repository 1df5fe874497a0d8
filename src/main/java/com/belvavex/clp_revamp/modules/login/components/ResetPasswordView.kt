/*
 * A LinearLayout that inflates the reset-password layout into itself and, on creation, sets
 * content descriptions from AccessibilityIdentifiers on its login and resend buttons. It also
 * holds email and navTypes as plain strings that callers can set.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.belvavex.clp_revamp.modules.common.AccessibilityIdentifiers

import databinding.ViewResetPasswordBinding

class ResetPasswordView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = ViewResetPasswordBinding.inflate(LayoutInflater.from(context), this, true)
    // Both strings start empty and are never read within this class.
    var email = ""
    var navTypes = ""

    init {
        binding.loginButton.contentDescription = AccessibilityIdentifiers.resetPasswordScreenLoginButton
        binding.resendButton.contentDescription = AccessibilityIdentifiers.resetPasswordScreenResendButton
    }
}
