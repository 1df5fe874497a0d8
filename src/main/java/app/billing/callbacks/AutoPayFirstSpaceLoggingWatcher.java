/*
 * Watches the third view of the auto-pay screen's variant binding. Each text change sends a
 * billing event. When the first character passes the StringsKt.e check against a single space, the
 * field is reset to the text without that character and the cursor is moved.
 */
package app.billing.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen;
import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;

import analytics.event.BillingEventSender;
import app.ui.binding.ScreenVariantBinding;

import kotlin.text.StringsKt;

public final class AutoPayFirstSpaceLoggingWatcher implements TextWatcher {
    public final AutoPaySetupScreen screen;

    public AutoPayFirstSpaceLoggingWatcher(AutoPaySetupScreen autoPaySetupScreen) {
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
        // The event is sent before the null and empty checks, so every change fires it, including
        // one that clears the field.
        BillingEventSender.Companion.sendEvent(BillingEventSender.Companion, "FV05QZ", null, null, null, 62);
        if (charSequence != null) {
            if ((charSequence.length() != 0 ? charSequence : null) != null) {
                String valueOf = String.valueOf(charSequence.charAt(0));
                // setText notifies this watcher again with the shorter text, so the check repeats
                // on the new first character. The cursor is placed at i5, the start of the changed
                // range.
                if ((StringsKt.e(valueOf, " ") ? valueOf : null) != null) {
                    ((EditText) ((ScreenVariantBinding) this.screen.getBinding().screenVariant).thirdView).setText(charSequence.toString().substring(1));
                    ((EditText) ((ScreenVariantBinding) this.screen.getBinding().screenVariant).thirdView).setSelection(i5);
                }
            }
        }
    }
}
