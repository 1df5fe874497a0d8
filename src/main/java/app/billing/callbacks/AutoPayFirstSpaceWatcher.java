/*
 * Strips a leading character from the auto-pay screen's layout-variant input field. On each
 * change, when the first character passes the StringsKt.e check against a single space, the field
 * is set to the rest of the text and the cursor is moved.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen;
import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;

import app.ui.binding.LayoutVariantBinding;

import kotlin.text.StringsKt;

public final class AutoPayFirstSpaceWatcher implements TextWatcher {
    public final AutoPaySetupScreen screen;

    public AutoPayFirstSpaceWatcher(AutoPaySetupScreen autoPaySetupScreen) {
        this.screen = autoPaySetupScreen;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i5, int i10, int i11) {
        if (charSequence != null) {
            // Null and empty text are left alone, so charAt(0) is never read from an empty
            // sequence.
            if ((charSequence.length() != 0 ? charSequence : null) != null) {
                String valueOf = String.valueOf(charSequence.charAt(0));
                // The new setText calls this watcher again, so the check repeats on the next first
                // character. The cursor goes to i5.
                if ((StringsKt.e(valueOf, " ") ? valueOf : null) != null) {
                    ((EditText) ((LayoutVariantBinding) this.screen.getBinding().layoutVariant).inputField).setText(charSequence.toString().substring(1));
                    ((EditText) ((LayoutVariantBinding) this.screen.getBinding().layoutVariant).inputField).setSelection(i5);
                }
            }
        }
    }
}
