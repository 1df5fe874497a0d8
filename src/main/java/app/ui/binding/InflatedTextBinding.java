/*
 * Inflates a fixed layout and binds its LinearLayout root and one required TextView, failing fast
 * with the missing view's resource name if the label is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InflatedTextBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView labelText;

    public InflatedTextBinding(LinearLayout root, TextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @NonNull
    public static InflatedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int layoutId = 2131558548;
        // With attachToRoot false, parent only supplies layout params, so the caller must add
        // getRoot() to a parent itself; parent may be null.
        View view = inflater.inflate(layoutId, parent, false);
        int labelTextId = 2131364555;
        TextView labelText = ViewBindings.findChildViewById(view, labelTextId);
        if (labelText == null) {
            String resName = view.getResources().getResourceName(labelTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        // The cast throws ClassCastException if the inflated layout's top view is not a
        // LinearLayout.
        return new InflatedTextBinding(
                (LinearLayout) view, labelText);
    }

    @Override public View getRoot() { return root; }
}
