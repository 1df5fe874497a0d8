/*
 * After each edit, stores the raw text as the UpdateProfileScreen's email address and records the
 * isValidEmail result (second argument false) through setEmailChecked. It then refreshes the
 * screen's send button.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.login.screens.UpdateProfileScreen;

public final class UpdateProfileEmailWatcher implements TextWatcher {
    public final UpdateProfileScreen screen;

    public UpdateProfileEmailWatcher(UpdateProfileScreen updateProfileScreen) {
        this.screen = updateProfileScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        UpdateProfileScreen updateProfileScreen = this.screen;
        updateProfileScreen.setEmailAddress(String.valueOf(editable));
        // Validates the value read back through getEmailAddress, so the check matches what the
        // setter stored.
        updateProfileScreen.setEmailChecked(ValidatorUtilsKt.isValidEmail(updateProfileScreen.getEmailAddress(), false).isValid());
        // Comes last so the button sees both the new address and its checked flag.
        updateProfileScreen.updateSendButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
