/*
 * After each edit, stores the field's raw text as the screen's email and passes the isValidEmail
 * result (second argument false) to setEmailErrorDismissed. It then asks the screen to refresh its
 * send button.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen;

/**
 * Keeps the residential login email and its error state in step with the field.
 */
public final class LoginByResidentialEmailWatcher implements TextWatcher {
    public final LoginByResidentialScreen screen;

    public LoginByResidentialEmailWatcher(LoginByResidentialScreen loginByResidentialScreen) {
        this.screen = loginByResidentialScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        LoginByResidentialScreen loginByResidentialScreen = this.screen;
        loginByResidentialScreen.setEmail(String.valueOf(editable));
        // Validation reads the value back through getEmail, so it checks whatever setEmail stored;
        // a valid address sets the flag to true.
        loginByResidentialScreen.setEmailErrorDismissed(ValidatorUtilsKt.isValidEmail(loginByResidentialScreen.getEmail(), false).isValid());
        // Runs last so the button state sees both the new email and the new flag.
        loginByResidentialScreen.updateSendButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
