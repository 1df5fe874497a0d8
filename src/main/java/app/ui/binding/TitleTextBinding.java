/*
 * Pairs a LinearLayout root with one title TextView; the constructor stores both and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView titleText;

    public TitleTextBinding(LinearLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override public View getRoot() { return root; }
}
