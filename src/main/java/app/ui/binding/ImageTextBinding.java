/*
 * Inflates a layout rooted in a RelativeLayout that holds one image and two text views, optionally
 * attaches it to the parent, and returns a binding over the three children. The lookup stops at
 * the first absent id and raises a NullPointerException that names that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Declares | Type: public | Implements: ViewBinding
public final class ImageTextBinding implements ViewBinding {

    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final ImageView compareImageOne;
    public final TextView dataTableInfo;
    public final TextView dataTitle;




    /**
     * The image comes before the root in this parameter list, unlike the field order, so callers
     * must follow the constructor's own order.
     */
    public ImageTextBinding(ImageView compareImageOne, RelativeLayout rootView, TextView dataTableInfo, TextView dataTitle) {
        this.rootView = rootView;
        this.compareImageOne = compareImageOne;
        this.dataTableInfo = dataTableInfo;
        this.dataTitle = dataTitle;
    }
    // Declares | Type: public | Returns: ImageTextBinding
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(2131558536, parent, false);
        

        // Unlike FrameRowBinding, attaching here is the caller's choice; with false, the returned
        // root is left without a parent.
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        // Lookups run in a fixed order, so when several children are missing the exception reports
        // only the first one.
        missingId: {

            id = 2131362738;
            ImageView compareImageOne = ViewBindings.findChildViewById(root, id);
            if (compareImageOne == null) {
                break missingId;
            }

            id = 2131362748;
            TextView dataTableInfo = ViewBindings.findChildViewById(root, id);
            if (dataTableInfo == null) {
                break missingId;
            }

            id = 2131362752;
            TextView dataTitle = ViewBindings.findChildViewById(root, id);
            if (dataTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ImageTextBinding(compareImageOne, (RelativeLayout) root, dataTableInfo, dataTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
