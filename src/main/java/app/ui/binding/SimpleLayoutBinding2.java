/*
 * Holds typed references to the child views of one layout whose root is a LinearLayout. The
 * constructor stores each of its 23 arguments in the field of the same name, in declaration order,
 * and getRoot returns rootLayout. Unlike the variant bindings in this package, every field has one
 * fixed widget type, so callers need no casts and no variant check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * No argument is checked, so a null passed to the constructor stays null in its field.
 */
public final class SimpleLayoutBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ConstraintLayout bodyLayout;

    public final TextView amountView;

    public final PowerSpinnerView spinnerView;

    public final ClpProjectNoTextView projectNoView;

    public final TextView balanceView;

    public final PowerSpinnerView secondSpinnerView;

    public final Button submitButton;

    public final ImageView iconView;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout formLayout;

    public final ImageView logoView;

    public final ClpProjectNoTextView secondProjectNoView;

    public final ConstraintLayout summaryLayout;

    public final TextView dueDateView;

    public final TextView labelView;

    public final PowerSpinnerView thirdSpinnerView;

    public final ConstraintLayout contentLayout;

    public final TextView titleView;

    public final TextView totalView;

    public final ClpProjectNoTextView thirdProjectNoView;

    public final TextView thirdTextView;

    public final ClpProjectNoTextView fourthProjectNoView;

    /**
     * Several neighbouring parameters share a type: five ConstraintLayouts, four
     * ClpProjectNoTextViews, three PowerSpinnerViews and seven TextViews. Swapped arguments
     * therefore still compile and bind the wrong widget, so call sites must keep this exact order.
     */
    public SimpleLayoutBinding2(LinearLayout rootLayout, ConstraintLayout bodyLayout, TextView amountView, PowerSpinnerView spinnerView, ClpProjectNoTextView projectNoView, TextView balanceView, PowerSpinnerView secondSpinnerView, Button submitButton, ImageView iconView, ConstraintLayout footerLayout, ConstraintLayout formLayout, ImageView logoView, ClpProjectNoTextView secondProjectNoView, ConstraintLayout summaryLayout, TextView dueDateView, TextView labelView, PowerSpinnerView thirdSpinnerView, ConstraintLayout contentLayout, TextView titleView, TextView totalView, ClpProjectNoTextView thirdProjectNoView, TextView thirdTextView, ClpProjectNoTextView fourthProjectNoView) {
        this.rootLayout = rootLayout;
        this.bodyLayout = bodyLayout;
        this.amountView = amountView;
        this.spinnerView = spinnerView;
        this.projectNoView = projectNoView;
        this.balanceView = balanceView;
        this.secondSpinnerView = secondSpinnerView;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.formLayout = formLayout;
        this.logoView = logoView;
        this.secondProjectNoView = secondProjectNoView;
        this.summaryLayout = summaryLayout;
        this.dueDateView = dueDateView;
        this.labelView = labelView;
        this.thirdSpinnerView = thirdSpinnerView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.totalView = totalView;
        this.thirdProjectNoView = thirdProjectNoView;
        this.thirdTextView = thirdTextView;
        this.fourthProjectNoView = fourthProjectNoView;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout field directly, with no cast or variant switch.
        return rootLayout;
    }
}
