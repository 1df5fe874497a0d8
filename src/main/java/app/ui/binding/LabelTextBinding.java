/*
 * Pairs a LinearLayout root with one label TextView; the constructor stores both and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelTextBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView labelText;

    public LabelTextBinding(LinearLayout root, TextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override public View getRoot() { return root; }
}
