/*
 * Holds a ScrollView root and one Button, with a variant number the caller supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class ScrollButtonBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final ScrollView rootView;
    @Override
    public final View getRoot() {
        // Both branches return rootView, so the variant never changes which view is returned; the
        // ScrollView is handed back widened to View.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final Button btnIgnore;



    public ScrollButtonBinding(ScrollView rootView, Button btnIgnore, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.btnIgnore = btnIgnore;

    }

}
