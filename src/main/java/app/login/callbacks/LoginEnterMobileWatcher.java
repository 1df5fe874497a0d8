/*
 * Sets only the isMobileValid flag of a LoginEnterMobileOrEmailScreen from the mobile field's
 * text, validated by isValidMobile with true as its second argument, then refreshes the screen's
 * button. Unlike the email watcher it stores no text on the screen.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen;

public final class LoginEnterMobileWatcher implements TextWatcher {
    public final LoginEnterMobileOrEmailScreen screen;

    public LoginEnterMobileWatcher(LoginEnterMobileOrEmailScreen loginEnterMobileOrEmailScreen) {
        this.screen = loginEnterMobileOrEmailScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String.valueOf(editable);
        LoginEnterMobileOrEmailScreen.Companion companion = LoginEnterMobileOrEmailScreen.Companion;
        LoginEnterMobileOrEmailScreen loginEnterMobileOrEmailScreen = this.screen;
        // Throws NullPointerException here if the screen reference is null, before the flag is
        // written.
        loginEnterMobileOrEmailScreen.getClass();
        loginEnterMobileOrEmailScreen.isMobileValid = ValidatorUtilsKt.isValidMobile(String.valueOf(editable), true).isValid();
        // Runs after the flag is set so the button sees the new validity.
        loginEnterMobileOrEmailScreen.updateButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
