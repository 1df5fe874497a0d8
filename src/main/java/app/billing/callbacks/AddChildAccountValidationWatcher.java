/*
 * Tracks the contract person input on the add-child-account screen. After each edit it stores the
 * text, records whether the text passes the group-bill contract person check, and then reruns the
 * screen's form validation.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen;
import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;

import kotlin.text.StringsKt;

public final class AddChildAccountValidationWatcher implements TextWatcher {
    public final AddChildAccountScreen screen;

    public AddChildAccountValidationWatcher(AddChildAccountScreen addChildAccountScreen) {
        this.screen = addChildAccountScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        this.screen.contractPerson = String.valueOf(editable);
        // The length test uses the untrimmed text, so input of only spaces reaches the check as an
        // empty string. The && skips the check for empty input, which is then invalid.
        this.screen.contractPersonValid = this.screen.contractPerson.length() > 0
                && ValidatorUtilsKt.isGroupBillContractPerson(StringsKt.trim(this.screen.contractPerson).toString()).isValid();
        // validateForm runs last so it sees both updated fields.
        this.screen.validateForm();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }
}
