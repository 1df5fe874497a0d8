/*
 * Binds a layout that comes in two forms: variant 0 with LinearLayout containers and TextViews,
 * variant 1 with ConstraintLayout containers, an ImageView and a RecyclerView. Fields are typed
 * ViewGroup, View or TextView so either form fits, and getRoot returns leftContainer in both.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ToggleLayoutBinding implements ViewBinding {

    public final int variant;

    public final ViewGroup leftContainer;
    public final TextView labelText;
    public final View imageView;
    public final View listView;
    public final ViewGroup rightContainer;

    /**
     * The two constructors take their arguments in different orders (labelText is third here but
     * last in the other), so match arguments by name.
     */
    public ToggleLayoutBinding(LinearLayout leftContainer, LinearLayout rightContainer, TextView labelText, TextView imageView, TextView listView) {
        this.variant = 0;
        this.leftContainer = leftContainer;
        this.labelText = labelText;
        this.imageView = imageView;
        this.listView = listView;
        this.rightContainer = rightContainer;
    }

    /**
     * Only in this variant do imageView and listView hold an ImageView and a RecyclerView, so
     * check variant before casting them.
     */
    public ToggleLayoutBinding(ConstraintLayout leftContainer, ConstraintLayout rightContainer, ImageView imageView, RecyclerView listView, TextView labelText) {
        this.variant = 1;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.imageView = imageView;
        this.listView = listView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return leftContainer;
            default: return leftContainer;
        }
    }
}
