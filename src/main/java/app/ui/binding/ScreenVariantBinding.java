/*
 * Keeps the child views of variants 0 to 8 in eleven shared fields. Each dedicated constructor
 * fixes variant and assigns its arguments, while one more constructor takes variant from the
 * caller. The static bind method builds a variant 2 instance by looking up nine children of a
 * given root by resource id, and it throws on the first one that is absent. getRoot returns
 * rootLayout for most variants but firstView for 3 and 4, casting it to that variant's root type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView;
import com.belvavex.clp_revamp.modules.billing.components.AddEBillEmailView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.skydoves.powerspinner.PowerSpinnerView;
import bindings.AdvertisingScreenBinding;

/** View binding shared by several layouts; {@code variant} tells which layout the fields hold. */
public final class ScreenVariantBinding implements ViewBinding {
    /**
     * No dedicated constructor sets variant 7, so it can only come from the constructor that takes
     * variant as an argument. For that variant getRoot expects a NestedScrollView root.
     */
    public final int variant;

    /**
     * Holds the LinearLayout root in variants 3 and 4. Elsewhere it is an EditText (0, 2), a
     * ConstraintLayout (1), a TextView (5), a ToolbarBinding (6) or an AddChildAccountView (8).
     */
    public final Object firstView;

    public final Object seventhView;

    /**
     * A TextView in every dedicated constructor except variant 8, which stores a SectionBinding.
     * The variant-taking constructor also stores a TextView here.
     */
    public final Object detailView;

    /**
     * In instances made by bind this is the same object as rootLayout, because the root is passed
     * for both.
     */
    public final Object eighthView;

    public final Object thirdView;

    public final Object sixthView;

    public final Object secondView;

    public final Object fifthView;

    /**
     * The root in every variant except 3 and 4, where it holds an inner ConstraintLayout.
     */
    public final ViewGroup rootLayout;

    public final Object fourthView;

    /**
     * Besides rootLayout, this is the only field typed more narrowly than Object, and every
     * constructor fills it with a TextView.
     */
    public final TextView titleView;

    /**
     * Stores variant unchecked. Several parameters do not follow the field names: imageTextBinding
     * goes to thirdView, imageTextBinding2 to fifthView, view3 to fourthView, view4 to sixthView,
     * view5 to seventhView, view6 to eighthView and textView2 to detailView.
     */
    public ScreenVariantBinding(ViewGroup rootView, Object view, Object view2, ViewBinding imageTextBinding, Object view3, ViewBinding imageTextBinding2, Object view4, ViewGroup view5, Object view6, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = imageTextBinding;
        this.fourthView = view3;
        this.fifthView = imageTextBinding2;
        this.sixthView = view4;
        this.seventhView = view5;
        this.eighthView = view6;
        this.titleView = textView;
        this.detailView = textView2;
    }

    /**
     * Variant 5: every argument besides the LinearLayout root is a TextView.
     */
    public ScreenVariantBinding(LinearLayout rootLayout, TextView titleView, TextView detailView, TextView fourthView, TextView fifthView, TextView sixthView, TextView firstView, TextView secondView, TextView thirdView, TextView seventhView, TextView eighthView) {
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.detailView = detailView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }

    /**
     * Variant 2 is the shape bind produces, and its last argument goes to eighthView.
     */
    public ScreenVariantBinding(ConstraintLayout rootLayout, ConstraintLayout thirdView, TextView titleView, EditText firstView, TextView detailView, ConstraintLayout sixthView, TextView fourthView, EditText secondView, PowerSpinnerView seventhView, TextView fifthView, ConstraintLayout eighthView) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.thirdView = thirdView;
        this.titleView = titleView;
        this.firstView = firstView;
        this.detailView = detailView;
        this.sixthView = sixthView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.seventhView = seventhView;
        this.fifthView = fifthView;
        this.eighthView = eighthView;
    }

    /**
     * Variant 4: the LinearLayout root comes first and is kept in firstView, while rootLayout gets
     * an inner ConstraintLayout.
     */
    public ScreenVariantBinding(LinearLayout firstView, ConstraintLayout rootLayout, LinearLayout secondView, TextView titleView, TextView detailView, TextView fourthView, TextView fifthView, TextView sixthView, TextView thirdView, TextView seventhView, TextView eighthView) {
        this.variant = 4;
        this.firstView = firstView;
        this.rootLayout = rootLayout;
        this.secondView = secondView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }

    /**
     * Variant 3 has the same root arrangement as variant 4, and three Switches fill sixthView,
     * seventhView and eighthView.
     */
    public ScreenVariantBinding(LinearLayout firstView, ConstraintLayout rootLayout, ConstraintLayout secondView, ConstraintLayout thirdView, LinearLayout fifthView, Switch sixthView, Switch seventhView, Switch eighthView, TextView titleView, TextView detailView, TextView fourthView) {
        this.variant = 3;
        this.firstView = firstView;
        this.rootLayout = rootLayout;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.fourthView = fourthView;
    }

    /**
     * Variant 8: detailView, fourthView, sixthView, seventhView and eighthView receive a
     * SectionBinding, an AdvertisingScreenBinding, two OptionRowBindings and an ImageTextBinding2.
     */
    public ScreenVariantBinding(LinearLayout rootLayout, AddChildAccountView firstView, AddEBillEmailView secondView, Button thirdView, SectionBinding detailView, AdvertisingScreenBinding fourthView, ClpNeedHelpTextView fifthView, OptionRowBinding sixthView, OptionRowBinding seventhView, ImageTextBinding2 eighthView, TextView titleView) {
        this.variant = 8;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.detailView = detailView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.titleView = titleView;
    }

    /**
     * Variant 0: three EditTexts fill firstView, secondView and thirdView, seventhView gets a
     * PowerSpinnerView and eighthView an ImageView.
     */
    public ScreenVariantBinding(ConstraintLayout rootLayout, EditText firstView, TextView titleView, PowerSpinnerView seventhView, ImageView eighthView, TextView detailView, EditText secondView, TextView fourthView, EditText thirdView, TextView fifthView, TextView sixthView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.titleView = titleView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.detailView = detailView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 6: the root is a RelativeLayout. firstView holds a ToolbarBinding.
     */
    public ScreenVariantBinding(RelativeLayout rootLayout, ToolbarBinding firstView, FrameLayout secondView, TextView titleView, LinearLayout thirdView, PowerSpinnerView seventhView, PowerSpinnerView sixthView, RelativeLayout eighthView, TextView detailView, TextView fourthView, TextView fifthView) {
        this.variant = 6;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleView = titleView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
        this.sixthView = sixthView;
        this.eighthView = eighthView;
        this.detailView = detailView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Variant 1: firstView and secondView are ConstraintLayouts, eighthView is an ImageView, and
     * the rest are TextViews.
     */
    public ScreenVariantBinding(ConstraintLayout rootLayout, TextView titleView, ConstraintLayout firstView, TextView detailView, TextView fourthView, TextView fifthView, ImageView eighthView, TextView sixthView, ConstraintLayout secondView, TextView thirdView, TextView seventhView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.firstView = firstView;
        this.detailView = detailView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.eighthView = eighthView;
        this.sixthView = sixthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
    }

    /** Binds a layout of variant 2; throws naming the first required child that is missing. */
    public static ScreenVariantBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break out of this labelled block
        // leaves the failing id there. No lookup after the first absent child is made.
        missingId: {
            id = 2131362806;
            ConstraintLayout thirdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = 2131362808;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362809;
            EditText firstView = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = 2131362814;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = 2131363504;
            ConstraintLayout sixthView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            id = 2131363507;
            TextView fourthView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = 2131363508;
            EditText secondView = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = 2131363520;
            PowerSpinnerView seventhView = (PowerSpinnerView) ViewBindings.findChildViewById(rootView, id);
            if (seventhView == null) {
                break missingId;
            }

            id = 2131363522;
            TextView fifthView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            // The root is passed twice, as rootLayout and as eighthView, so both fields refer to
            // the same ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new ScreenVariantBinding(root, thirdView, titleView, firstView, detailView, sixthView, fourthView, secondView, seventhView, fifthView, root);
        }
        // Resolves the failing id to its resource name for the message. The String shares its name
        // with the block label, which Java allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // An absent child makes bind throw NullPointerException, so bind never returns an instance
        // with a null required field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Variants 3 and 4 return firstView, which holds their LinearLayout root. Variant 7
        // expects rootLayout to be a NestedScrollView, and values above 8 fall to the default
        // LinearLayout cast.
        switch (this.variant) {
            case 0:
            return (ConstraintLayout) rootLayout;
            case 1:
            return (ConstraintLayout) rootLayout;
            case 2:
            return (ConstraintLayout) rootLayout;
            case 3:
            return (LinearLayout) firstView;
            case 4:
            return (LinearLayout) firstView;
            case 5:
            return (LinearLayout) rootLayout;
            case 6:
            return (RelativeLayout) rootLayout;
            case 7:
            return (NestedScrollView) rootLayout;
            case 8:
            return (LinearLayout) rootLayout;
            default:
            return (LinearLayout) rootLayout;
        }
    }
}
