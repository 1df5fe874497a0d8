/*
 * Keeps a RelativeLayout root and one ImageView exactly as passed in; getRoot returns the root,
 * and the class performs no inflation or view lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class RelativeImageBinding implements ViewBinding {

    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final ImageView imageView;



    public RelativeImageBinding(RelativeLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;

    }

}
