/*
 * Holds a dialog's root RelativeLayout, its positive and negative buttons and its message text as
 * public fields for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    public final int variant;
    public final TextView messageText;
    public final Button negativeButton;
    public final Button positiveButton;
    public final RelativeLayout rootLayout;

    public DialogButtonsBinding(RelativeLayout rootView, Button positiveButton, Button negativeButton, TextView messageText, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        RelativeLayout relativeLayout;
        // The variant is stored exactly as the caller passes it, and both branches return
        // rootLayout, so its value never changes the returned root.
        switch (this.variant) {
            case 0:
                relativeLayout = this.rootLayout;
                break;
            default:
                relativeLayout = this.rootLayout;
                break;
        }
        return relativeLayout;
    }
}
