/*
 * Holds a RelativeLayout root with two buttons, an icon and two texts, as passed to the
 * constructor; getRoot returns that root regardless of variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeButtonsBinding implements ViewBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView iconView;
    public final RelativeLayout root;
    public final TextView messageView;
    public final TextView titleView;
    public final int variant;

    /**
     * Only stores its arguments; variant is kept as given, and no view is looked up or checked.
     */
    public RelativeButtonsBinding(RelativeLayout root, Button primaryButton, Button secondaryButton, ImageView iconView,
            TextView titleView, TextView messageView, int variant) {
        this.variant = variant;
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
