/*
 * Keeps the terminate-group-bill screen's confirmation text current and rechecks it after each
 * edit through the screen's static validateInput method.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen;

public final class TerminateGroupBillValidationWatcher implements TextWatcher {
    public final TerminateGroupBillScreen screen;

    public TerminateGroupBillValidationWatcher(TerminateGroupBillScreen terminateGroupBillScreen) {
        this.screen = terminateGroupBillScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        this.screen.confirmText = String.valueOf(editable);
        // Runs after confirmText is assigned, so validation sees this edit's text rather than the
        // previous one. A null Editable arrives as "null".
        TerminateGroupBillScreen.validateInput(this.screen);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
