/*
 * After each edit, stores the mobile field's raw text on the UpdateProfileScreen and records the
 * isValidMobile result (second argument true) through setMobileChecked. It then refreshes the
 * screen's send button.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.login.screens.UpdateProfileScreen;

public final class UpdateProfileMobileWatcher implements TextWatcher {
    public final UpdateProfileScreen screen;

    public UpdateProfileMobileWatcher(UpdateProfileScreen updateProfileScreen) {
        this.screen = updateProfileScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        UpdateProfileScreen updateProfileScreen = this.screen;
        updateProfileScreen.setMobileNumber2(String.valueOf(editable));
        // Validates the editor text directly rather than reading it back from the screen.
        updateProfileScreen.setMobileChecked(ValidatorUtilsKt.isValidMobile(String.valueOf(editable), true).isValid());
        // Runs after both setters so the button state uses the new number and flag.
        updateProfileScreen.updateSendButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
