/*
 * Binds a row of two text views inside a ConstraintLayout. inflate creates the row from its layout
 * and looks up both texts, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTextPairBinding implements ViewBinding {
    public final TextView firstTextView;
    public final ConstraintLayout rootLayout;
    public final TextView secondTextView;

    public ItemTextPairBinding(ConstraintLayout rootLayout, TextView firstTextView, TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching to parent, which only supplies layout parameters, so the caller
     * must add the root itself. id is updated before each lookup: a missing first view reports
     * 2131361966 and a missing second reports 2131362261.
     */
    public static ItemTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558512, parent, false);
        int id = 2131361966;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(root, 2131361966);
        if (firstTextView != null) {
            id = 2131362261;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(root, 2131362261);
            if (secondTextView != null) {
                return new ItemTextPairBinding((ConstraintLayout) root, firstTextView, secondTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
