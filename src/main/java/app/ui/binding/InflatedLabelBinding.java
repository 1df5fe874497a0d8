/*
 * Inflates a layout with a LinearLayoutCompat root and pulls out its single TextView. If that view
 * is absent, it throws a NullPointerException naming the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InflatedLabelBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView countryCodeText;

    public InflatedLabelBinding(LinearLayoutCompat rootView,
                                TextView countryCodeText) {
        this.rootView = rootView;
        this.countryCodeText = countryCodeText;
    }

    public static InflatedLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the root is not added to parent; parent only shapes its layout
        // parameters, and the caller must add it.
        View root = inflater.inflate(2131558518, parent, false);
        TextView countryCodeText = ViewBindings.findChildViewById(root, 2131361966);
        if (countryCodeText == null) {
            String missingId = root.getResources().getResourceName(2131361966);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayoutCompat; otherwise
        // ClassCastException is thrown here.
        return new InflatedLabelBinding((LinearLayoutCompat) root, countryCodeText);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The label under the name the spinner adapters read it by. */
    public final TextView getTextView() {
        // Returns the very object held in countryCodeText.
        return countryCodeText;
    }
}
