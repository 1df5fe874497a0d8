package app.movein.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen;

public final class AddressSearchActionWatcher implements TextWatcher {

    public final SelectAddressSuperScreen screen;

    public AddressSearchActionWatcher(SelectAddressSuperScreen selectAddressSuperScreen) {
        this.screen = selectAddressSuperScreen;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Every edit submits one new AddressSearchTextAction to the screen's search executor;
        // ordering and dropping of queued searches are left to that executor.
        this.screen.searchExecutor.execute(new AddressSearchTextAction(editable, this.screen));
    }
}
