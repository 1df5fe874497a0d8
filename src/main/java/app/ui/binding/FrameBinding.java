package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the FrameLayout root, which getRoot returns.
 */
public final class FrameBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameBinding(FrameLayout root, TextView extraText) {
        this.root = root;
    }

    @Override
    public View getRoot() { return root; }
}
