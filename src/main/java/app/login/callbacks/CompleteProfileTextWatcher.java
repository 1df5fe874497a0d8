/*
 * Copies the edited field's text, with leading and trailing whitespace trimmed, into a
 * CompleteProfileScreen's inputText after each change; the other two callbacks do nothing.
 */
package app.login.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen;

import kotlin.text.StringsKt;

public final class CompleteProfileTextWatcher implements TextWatcher {
    public final CompleteProfileScreen screen;

    public CompleteProfileTextWatcher(CompleteProfileScreen completeProfileScreen) {
        this.screen = completeProfileScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Example: "  Ann " is stored as "Ann". String.valueOf turns a null Editable into the text
        // "null" instead of throwing.
        this.screen.inputText = StringsKt.trim(String.valueOf(editable)).toString();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
