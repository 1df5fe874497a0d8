/*
 * Inflates a layout with a ConstraintLayout root and collects one image and two text views from
 * it, throwing if any is absent. The public constructor skips these checks for callers that
 * already hold the three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cavComponentsImage;
    public final TextView cavComponentsTitle;
    public final TextView telephoneIcon;

    public ImageTextItemBinding(ConstraintLayout rootView,
                                ImageView cavComponentsImage, TextView cavComponentsTitle,
                                TextView telephoneIcon) {
        this.rootView = rootView;
        this.cavComponentsImage = cavComponentsImage;
        this.cavComponentsTitle = cavComponentsTitle;
        this.telephoneIcon = telephoneIcon;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent; parent only supplies
        // layout parameters, and the caller must add getRoot() itself.
        View root = inflater.inflate(2131558516, parent, false);
        int id;
        missingId: {
            // id is set before each lookup, so a break out of the labeled block leaves it holding
            // the id that failed. For example, a missing title leaves id at the second value, and
            // the exception names that view.
            id = 2131362738;
            ImageView cavComponentsImage = ViewBindings.findChildViewById(root, id);
            if (cavComponentsImage == null) {
                break missingId;
            }

            id = 2131362739;
            TextView cavComponentsTitle = ViewBindings.findChildViewById(root, id);
            if (cavComponentsTitle == null) {
                break missingId;
            }

            id = 2131362752;
            TextView telephoneIcon = ViewBindings.findChildViewById(root, id);
            if (telephoneIcon == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ImageTextItemBinding((ConstraintLayout) root, cavComponentsImage,
                    cavComponentsTitle, telephoneIcon);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
