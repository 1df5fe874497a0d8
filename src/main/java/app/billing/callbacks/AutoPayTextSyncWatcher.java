/*
 * Copies the auto-pay screen's input into its enteredText field after every edit, with no
 * validation or other side effect. The other two callbacks are empty.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen;

public final class AutoPayTextSyncWatcher implements TextWatcher {
    public final AutoPaySetupScreen screen;

    public AutoPayTextSyncWatcher(AutoPaySetupScreen autoPaySetupScreen) {
        this.screen = autoPaySetupScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // String.valueOf stores a null Editable as "null" rather than null.
        this.screen.enteredText = String.valueOf(editable);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
