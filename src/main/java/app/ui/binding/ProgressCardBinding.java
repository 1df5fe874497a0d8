/*
 * Inflates a card layout rooted in a ConstraintLayout and binds two text actions, a progress bar,
 * two labels and an icon, checking each required child in turn. The first absent id ends the
 * checks and is named in a NullPointerException message. The constructor stores whatever it is
 * given, and inflate only constructs a binding after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Declares | Type: public | Implements: ViewBinding
public final class ProgressCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final TextView btnEncodeAll;
    public final TextView btnEncodeUnassignedPartRequest;
    public final ProgressBar compareResultComponent;
    public final TextView labelMixedTotalCANo;
    public final TextView labelMixedTotalCcno;
    /**
     * When the binding is built by inflate, this holds the same object as rootView, because both
     * arguments are the inflated root.
     */
    public final ConstraintLayout mainLayout;
    public final ImageView mainSourceIcon;




    public ProgressCardBinding(ConstraintLayout rootView, TextView btnEncodeAll, TextView btnEncodeUnassignedPartRequest, ProgressBar compareResultComponent, TextView labelMixedTotalCANo, TextView labelMixedTotalCcno, ConstraintLayout mainLayout, ImageView mainSourceIcon) {
        this.rootView = rootView;
        this.btnEncodeAll = btnEncodeAll;
        this.btnEncodeUnassignedPartRequest = btnEncodeUnassignedPartRequest;
        this.compareResultComponent = compareResultComponent;
        this.labelMixedTotalCANo = labelMixedTotalCANo;
        this.labelMixedTotalCcno = labelMixedTotalCcno;
        this.mainLayout = mainLayout;
        this.mainSourceIcon = mainSourceIcon;
    }
    // Declares | Type: public | Returns: ProgressCardBinding
    public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {


        // The root is never added to parent here, whatever parent is, so the returned root stays
        // detached.
        View root = inflater.inflate(2131558539, parent, false);
        
        int id;
        missingId: {



            id = 2131362919;
            TextView btnEncodeAll = ViewBindings.findChildViewById(root, id);
            if (btnEncodeAll == null) {
                break missingId;
            }

            id = 2131362922;
            TextView btnEncodeUnassignedPartRequest = ViewBindings.findChildViewById(root, id);
            if (btnEncodeUnassignedPartRequest == null) {
                break missingId;
            }

            // Required image that is not kept as a field
            id = 2131362924;
            // Fetched only to confirm the child exists; the variable is dropped after the check,
            // but the layout must still contain this id or inflate fails.
            ImageView requiredIcon = ViewBindings.findChildViewById(root, id);
            if (requiredIcon == null) {
                break missingId;
            }

            id = 2131363890;
            ProgressBar compareResultComponent = ViewBindings.findChildViewById(root, id);
            if (compareResultComponent == null) {
                break missingId;
            }

            id = 2131364658;
            TextView labelMixedTotalCANo = ViewBindings.findChildViewById(root, id);
            if (labelMixedTotalCANo == null) {
                break missingId;
            }

            id = 2131364660;
            TextView labelMixedTotalCcno = ViewBindings.findChildViewById(root, id);
            if (labelMixedTotalCcno == null) {
                break missingId;
            }

            // The cast sets no id; a root that is not a ConstraintLayout throws ClassCastException
            // here, after the six earlier lookups have passed.
            ConstraintLayout mainLayout = (ConstraintLayout) root;

            id = 2131364893;
            ImageView mainSourceIcon = ViewBindings.findChildViewById(root, id);
            if (mainSourceIcon == null) {
                break missingId;
            }

            // mainLayout is passed twice, as rootView and as mainLayout, so getRoot and the
            // mainLayout field return one and the same view.
            return new ProgressCardBinding(mainLayout, btnEncodeAll, btnEncodeUnassignedPartRequest, compareResultComponent, labelMixedTotalCANo, labelMixedTotalCcno, mainLayout, mainSourceIcon);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and id holds the last value assigned before the break.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
