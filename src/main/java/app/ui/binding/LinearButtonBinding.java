/*
 * Holds a LinearLayout root and a Button supplied by the caller, tagged with a variant number the
 * caller chooses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class LinearButtonBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final LinearLayout rootView;
    @Override
    public final View getRoot() {
        // Both branches return rootView, so any variant, including an unexpected value, yields the
        // same root.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final Button btnProceed;



    public LinearButtonBinding(LinearLayout rootView, Button btnProceed, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.btnProceed = btnProceed;
    }

}
