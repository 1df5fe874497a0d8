/*
 * Resets the child account list when its search box is cleared. An edit that leaves the text empty
 * reloads the accounts and hides the keyboard; other edits do nothing here.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen;

public final class ViewChildAccountSearchWatcher implements TextWatcher {
    public final ViewChildAccountScreen screen;

    public ViewChildAccountSearchWatcher(ViewChildAccountScreen viewChildAccountScreen) {
        this.screen = viewChildAccountScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String valueOf = String.valueOf(editable);
        // A null Editable becomes "null", which has length 4, so it does not count as empty and
        // triggers no reload.
        if (valueOf.length() == 0) {
            ViewChildAccountScreen.Companion factory = ViewChildAccountScreen.Companion;
            this.screen.loadChildAccounts();
            this.screen.hideKeyboard();
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
