/*
 * Holds the views of one layout rooted in a ConstraintLayout: a text view, three checkboxes, an
 * inner ConstraintLayout, five image views and two text views of a custom type. The constructor
 * stores each reference as given, with no lookup or null check, and getRoot returns the outer
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

// Declares | Type: public | Implements: ViewBinding
public final class TermsCheckBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final TextView autoListId;
    public final CheckBox contentCheckbox;
    public final CheckBox descCheckbox;
    /**
     * Typed CheckBox, and the constructor accepts only a CheckBox in this position.
     */
    public final CheckBox genericTextField;
    /**
     * This is a separate field from rootView, and nothing here ties it to being a child of the
     * root.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView iv1;
    public final ImageView ivCancel;
    public final ImageView ivDoneCircle;
    public final ImageView ivHalfCancel;
    public final ImageView ivHalfDone;
    public final ClpTermsTextView tvCancel;
    public final ClpTermsTextView tvInProgress;






    /**
     * Three CheckBox parameters and five ImageView parameters sit next to each other, so a swapped
     * pair compiles and binds the wrong view; this parameter order must be followed exactly.
     */
    public TermsCheckBinding(ConstraintLayout rootView, TextView autoListId, CheckBox contentCheckbox, CheckBox descCheckbox, CheckBox genericTextField, ConstraintLayout contentLayout, ImageView iv1, ImageView ivCancel, ImageView ivDoneCircle, ImageView ivHalfCancel, ImageView ivHalfDone, ClpTermsTextView tvCancel, ClpTermsTextView tvInProgress) {
        this.rootView = rootView;
        this.autoListId = autoListId;
        this.contentCheckbox = contentCheckbox;
        this.descCheckbox = descCheckbox;
        this.genericTextField = genericTextField;
        this.contentLayout = contentLayout;
        this.iv1 = iv1;
        this.ivCancel = ivCancel;
        this.ivDoneCircle = ivDoneCircle;
        this.ivHalfCancel = ivHalfCancel;
        this.ivHalfDone = ivHalfDone;
        this.tvCancel = tvCancel;
        this.tvInProgress = tvInProgress;

    }

}
