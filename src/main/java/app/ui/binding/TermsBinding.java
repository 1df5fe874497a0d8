/*
 * Holds a LinearLayout root, a nested ToolbarBinding, an action button and a ClpTermsTextView,
 * plus a variant number chosen by the caller; getRoot returns root whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class TermsBinding implements ViewBinding {

    public final int variant;

    public final LinearLayout root;
    public final ToolbarBinding infoView;
    public final Button actionButton;
    public final ClpTermsTextView termsText;

    /**
     * variant is stored as given with no range check; within this class only getRoot reads it, and
     * both of its branches return root.
     */
    public TermsBinding(LinearLayout root, ToolbarBinding infoView, Button actionButton, ClpTermsTextView termsText, int variant) {
        this.variant = variant;
        this.root = root;
        this.infoView = infoView;
        this.actionButton = actionButton;
        this.termsText = termsText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
