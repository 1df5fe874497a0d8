/*
 * Pairs a ConstraintLayout root with one TextView found by the caller; getRoot hands back that
 * root unchanged, and neither reference is checked for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class ConstraintTitleBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final TextView titleView;



    public ConstraintTitleBinding(ConstraintLayout rootView, TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

}
