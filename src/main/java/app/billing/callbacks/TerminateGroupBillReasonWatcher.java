/*
 * Stores the terminate-group-bill screen's reason input on the screen after each edit, without
 * validating it. The before and during callbacks are empty.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen;

public final class TerminateGroupBillReasonWatcher implements TextWatcher {
    public final TerminateGroupBillScreen screen;

    public TerminateGroupBillReasonWatcher(TerminateGroupBillScreen terminateGroupBillScreen) {
        this.screen = terminateGroupBillScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // A null Editable becomes the text "null". The field always holds the latest full text,
        // not only the changed part.
        this.screen.reason = String.valueOf(editable);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
