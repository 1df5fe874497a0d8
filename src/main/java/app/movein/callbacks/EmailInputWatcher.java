package app.movein.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen;

public final class EmailInputWatcher implements TextWatcher {

    public final InputEmailAndMobileScreen screen;


    public EmailInputWatcher(InputEmailAndMobileScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String input;
        input = String.valueOf(editable);
        this.screen.email = input;
        boolean isValidEmail;

        // A valid email sets emailProfileFlow and an invalid one clears it.
        isValidEmail = ValidatorUtilsKt.isEmail(String.valueOf(editable));
        this.screen.emailProfileFlow = isValidEmail;
        // Only a valid email clears mobileVerifiedPending; otherwise that flag keeps its previous
        // value.
        if (isValidEmail) {
            this.screen.mobileVerifiedPending = false;
        }
        // Errors are cleared first so refreshValidation starts from no shown errors.
        this.screen.clearErrors();
        this.screen.refreshValidation(false, false);
    }
}
