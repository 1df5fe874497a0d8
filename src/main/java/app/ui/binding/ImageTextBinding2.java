/*
 * Binds a ConstraintLayout holding an icon and a label, either from views passed in directly or by
 * finding both children inside an existing view with bind, which reports the first missing child
 * by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {

    public final int variant;

    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView labelText;

    public ImageTextBinding2(ConstraintLayout root, ImageView iconImage, TextView labelText, int variant) {
        this.variant = variant;
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View view) {
        // id of the first required child that could not be found
        int missingId = 2131362374;
        // The icon is looked up first; if it is absent, missingId still holds the icon's id and
        // the exception below names it.
        ImageView iconImage = ViewBindings.findChildViewById(view, 2131362374);
        if (iconImage != null) {
            // The cast runs only after the icon is found, and throws ClassCastException if the
            // view passed in is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            TextView labelText = ViewBindings.findChildViewById(view, 2131364448);
            if (labelText != null) {
                // bind always tags its result as variant 1; getRoot returns root for any variant.
                return new ImageTextBinding2(
                        root, iconImage, labelText, 1);
            }
            // Reached only when the icon exists but the label does not, so the exception names the
            // label.
            missingId = 2131364448;
        }
        String resName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
