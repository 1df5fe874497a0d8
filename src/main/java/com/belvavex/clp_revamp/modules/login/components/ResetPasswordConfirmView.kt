/*
 * A LinearLayout that inflates the reset-password confirmation layout into itself and, on
 * creation, gives its login button a content description from AccessibilityIdentifiers.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.belvavex.clp_revamp.modules.common.AccessibilityIdentifiers

import databinding.ViewResetPasswordConfirmBinding

class ResetPasswordConfirmView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = ViewResetPasswordConfirmBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Uses the login account view's identifier, not a reset-password one, so this button can
        // be found under that same label.
        binding.loginButton.contentDescription = AccessibilityIdentifiers.loginAccountViewLoginButton
    }
}
