/*
 * Holds a ConstraintLayout root and the RecyclerView inside it, plus a variant number the caller
 * supplies; nothing here inflates or looks up views, so the caller must pass views it has already
 * found.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class ConstraintListBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final ConstraintLayout rootView;
    @Override
    public final View getRoot() {
        // Both branches return rootView, so the variant number never changes which view is the
        // root.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final RecyclerView list;



    public ConstraintListBinding(ConstraintLayout rootView, RecyclerView list, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.list = list;

    }

}
