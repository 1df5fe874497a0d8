package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen;

public final class AddChildAccountNameWatcher implements TextWatcher {
    public final AddChildAccountScreen screen;

    public AddChildAccountNameWatcher(AddChildAccountScreen addChildAccountScreen) {
        this.screen = addChildAccountScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        this.screen.setFirstName(String.valueOf(editable));
        // updateSubmitButtonState runs after firstName is stored, so it checks this edit's text. A null
        // Editable is stored as "null".
        this.screen.updateSubmitButtonState();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
