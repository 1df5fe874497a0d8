/*
 * Copies the edited field's text, with leading and trailing whitespace trimmed, into a
 * SetUpProfileScreen's inputText after each change; the before- and on-change callbacks are empty.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen;

import kotlin.text.StringsKt;

public final class SetUpProfileTextWatcher2 implements TextWatcher {
    public final SetUpProfileScreen screen;

    public SetUpProfileTextWatcher2(SetUpProfileScreen setUpProfileScreen) {
        this.screen = setUpProfileScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Example: " Bo  " is stored as "Bo"; a null Editable becomes "null" through
        // String.valueOf.
        this.screen.inputText = StringsKt.trim(String.valueOf(editable)).toString();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
