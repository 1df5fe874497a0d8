/*
 * Keeps a LoginEnterMobileOrEmailScreen's email and isEmailValid fields in step with an email
 * field. Each completed edit writes the raw text, re-runs isEmail on it, then refreshes the
 * screen's button.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen;

public final class LoginEnterEmailWatcher implements TextWatcher {
    public final LoginEnterMobileOrEmailScreen screen;

    public LoginEnterEmailWatcher(LoginEnterMobileOrEmailScreen loginEnterMobileOrEmailScreen) {
        this.screen = loginEnterMobileOrEmailScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        LoginEnterMobileOrEmailScreen loginEnterMobileOrEmailScreen = this.screen;
        // Stored untrimmed; a null Editable becomes the string "null".
        loginEnterMobileOrEmailScreen.email = String.valueOf(editable);
        loginEnterMobileOrEmailScreen.isEmailValid = ValidatorUtilsKt.isEmail(loginEnterMobileOrEmailScreen.email);
        // Called after both fields are written so the button reflects the latest text and
        // validity.
        loginEnterMobileOrEmailScreen.updateButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
