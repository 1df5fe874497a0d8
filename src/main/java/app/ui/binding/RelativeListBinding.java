/*
 * Wraps a RelativeLayout root and its RecyclerView together with a variant number the caller
 * chooses; nothing is looked up or inflated here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class RelativeListBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        // Cases 0 through 7 and the default all return rootView, so getRoot gives the same view
        // for every variant value, whether or not it is in range.
        switch (variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            case 7:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final RecyclerView list;



    /**
     * The variant is stored without a range check; values outside 0 to 7 fall through to the
     * default branch.
     */
    public RelativeListBinding(RelativeLayout rootView, RecyclerView list, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.list = list;

    }

}
