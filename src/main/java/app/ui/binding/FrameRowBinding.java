/*
 * Inflates a row layout into a FrameLayout and binds its label and value TextViews, throwing if
 * any required child id is missing. Inflation and lookup happen in a single static call; the
 * constructor only stores views that have already been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Declares | Type: public | Implements: ViewBinding
public final class FrameRowBinding implements ViewBinding {

    public final LinearLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final TextView rowLabel;
    public final TextView rowValue;



    public FrameRowBinding(LinearLayout rootView, TextView rowLabel, TextView rowValue) {
        this.rootView = rootView;
        this.rowLabel = rowLabel;
        this.rowValue = rowValue;
    }
    // Declares | Type: public | Returns: FrameRowBinding
    public static FrameRowBinding inflate(LayoutInflater inflater, FrameLayout parent) {

        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; the add is done explicitly on the next step.
        View root = inflater.inflate(2131558959, parent, false);
        
        // The root is added to parent unconditionally, before any child lookup runs.
        parent.addView(root);

        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, so the code after the block can name that id in the exception.
        missingId: {


            id = 2131362218;
            TextView rowLabel = ViewBindings.findChildViewById(root, id);
            if (rowLabel == null) {
                break missingId;
            }

            // Required child that is not kept as a field
            id = 2131363370;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            id = 2131364448;
            TextView rowValue = ViewBindings.findChildViewById(root, id);
            if (rowValue == null) {
                break missingId;
            }

            return new FrameRowBinding((LinearLayout) root, rowLabel, rowValue);
        }
        // The local String reuses the label's name; Java keeps labels and variables in separate
        // namespaces, so this compiles.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
