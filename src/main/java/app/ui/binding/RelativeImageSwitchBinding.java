/*
 * Holds a RelativeLayout root and an ImageView, tagged with whatever variant number the caller
 * passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class RelativeImageSwitchBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        // Case 0 and the default both return rootView, so any integer, including a negative one,
        // yields the same root.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final ImageView imageView;



    public RelativeImageSwitchBinding(RelativeLayout rootView, ImageView imageView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;

    }

}
