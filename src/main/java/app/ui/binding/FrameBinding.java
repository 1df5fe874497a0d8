package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the FrameLayout root, which getRoot returns, and the account number text.
 */
public final class FrameBinding implements ViewBinding {

    public final FrameLayout root;
    public final TextView accountNumber;

    public FrameBinding(FrameLayout root, TextView extraText) {
        this.root = root;
        this.accountNumber = extraText;
    }

    @Override
    public View getRoot() { return root; }
}
