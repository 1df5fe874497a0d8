package app.movein.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen;

public final class MobileInputWatcher implements TextWatcher {

    public final InputEmailAndMobileScreen screen;


    public MobileInputWatcher(InputEmailAndMobileScreen screen) {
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
        this.screen.mobileNumber = input;
        boolean valid;

        // A valid number sets mobileErrorSuppressed and an invalid one clears it.
        valid = ValidatorUtilsKt.isValidMobile(String.valueOf(editable), true).isValid();
        this.screen.mobileErrorSuppressed = valid;
        // Only a valid number clears emailVerifiedPending; otherwise that flag keeps its previous
        // value.
        if (valid) {
            this.screen.emailVerifiedPending = false;
        }
        // Errors are cleared first so refreshValidation starts from no shown errors.
        this.screen.clearErrors();
        this.screen.refreshValidation(false, false);
    }
}
