package app.movein.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.movein.screens.CantFindAddressScreen;

public final class CantFindAddressStreetWatcher implements TextWatcher {

    public final CantFindAddressScreen screen;

    public CantFindAddressStreetWatcher(CantFindAddressScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs after every edit: stores the street text, sets streetFilled from it, then asks the
     * screen to update its next button.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String input;

        input = String.valueOf(editable);
        this.screen.street = input;
        // Whitespace-only input still counts as filled; only an empty string clears the flag.
        this.screen.streetFilled = this.screen.street.length() > 0;
        // Must come after the flag is set so the button update sees this edit.
        CantFindAddressScreen.updateNextButtonState(this.screen);
    }
}
