/*
 * Wraps a LinearLayoutCompat root and the one TextView inside it. Unlike InflatedLabelBinding it
 * has no inflate method, so the caller must find both views itself and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CompactLabelBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView countryCodeText;

    public CompactLabelBinding(LinearLayoutCompat rootView,
                               TextView countryCodeText) {
        this.rootView = rootView;
        this.countryCodeText = countryCodeText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
