/*
 * Wraps a LinearLayout holding a TextView and a Button. inflate creates the layout, finds both
 * children by id and passes them to the constructor, which takes the button first, then the root,
 * then the text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAndButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    /**
     * Button extends TextView, so passing the button in the titleText slot would still compile;
     * call sites must follow this order exactly as inflate does.
     */
    public TextAndButtonBinding(@NonNull Button actionButton, @NonNull LinearLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the layout without attaching it to the parent and binds its required children. */
    @NonNull
    public static TextAndButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the returned view is the inflated layout itself, not parent.
        // The caller must add it to a parent. parent may be null, since it only supplies layout
        // parameters.
        View root = inflater.inflate(2131558611, parent, false);
        int id;
        missingId: {
            id = 2131363492;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363493;
            Button actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            // The inflated root is cast to LinearLayout; a different root type throws
            // ClassCastException here, after both children were found.
            return new TextAndButtonBinding(actionButton, (LinearLayout) root, titleText);
        }
        // id belongs to whichever lookup broke out. titleText is checked first, so if both
        // children are missing, only the title's id is named.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
