/*
 * Holds the views of a row with a LinearLayout root, stored exactly as passed; getRoot returns
 * that root for any variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearRowBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView footerView;
    public final ImageView iconView;
    public final LinearLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    /**
     * Supplied by the caller and kept as is; getRoot does not depend on it.
     */
    public final int variant;

    public LinearRowBinding(LinearLayout root, TextView titleView, ImageView iconView, TextView subtitleView,
            TextView valueView, TextView footerView, LinearLayout container, int variant) {
        this.variant = variant;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
