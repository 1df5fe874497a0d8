/*
 * Stores a LinearLayout root and one ImageView exactly as the caller passes them; getRoot returns
 * that root, and no null check or lookup takes place.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class LinearImageBinding implements ViewBinding {

    public final LinearLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final ImageView imageView;



    public LinearImageBinding(LinearLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;

    }

}
