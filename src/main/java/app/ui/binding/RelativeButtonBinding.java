/*
 * Binds a RelativeLayout root with two buttons and an image, and records a variant number that is
 * either set by the caller or fixed at 3 by the second constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class RelativeButtonBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        // All four branches return rootView, so variant has no effect on the root.
        switch (variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    public final Button secondaryButton;
    public final Button primaryButton;
    public final ImageView imageView;


    /**
     * Parameter order here is image, secondary, primary; the second constructor takes the image
     * last, so the same arguments must be reordered when switching from one constructor to the
     * other.
     */
    public RelativeButtonBinding(RelativeLayout rootView, ImageView imageView, Button secondaryButton, Button primaryButton, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;

    }

    public RelativeButtonBinding(RelativeLayout rootView, Button secondaryButton, Button primaryButton, ImageView imageView) {
        // The first constructor can also be given 3, so variant 3 alone does not tell which
        // constructor built the binding.
        this.variant = 3;
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.imageView = imageView;
    }

}
