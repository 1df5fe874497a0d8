/*
 * Holds references to the views of one of four form layouts in a single class. Each public field
 * is typed broadly enough (View, TextView, ViewGroup or Object) to accept whatever any of the four
 * constructors passes into it. Each constructor fixes the variant number, and getRoot switches on
 * that number to choose which stored view is the layout root. Only the variant-2 layout can be
 * built here from a view: bind finds each required child by id, fails on the first absent one, and
 * hands the results to the variant-2 constructor. Callers must cast a field to the type their
 * variant stored.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.skydoves.powerspinner.PowerSpinnerView;

import app.ui.binding.PanelBinding;
import app.ui.binding.SectionBinding;

public final class AccountFormBinding implements ViewBinding {
    /** Which of the four layouts this binding wraps; selects the root view returned by getRoot(). */
    public final int variant;

    /**
     * Variants 0, 1 and 2 store a ConstraintLayout here; variant 3 stores a LinearLayout, which
     * getRoot returns as that variant's root.
     */
    @NonNull
    public final ViewGroup containerGroup;

    /**
     * Typed as Object because variant 3 stores a SectionBinding, which is not a View; the other
     * three variants store a TextView.
     */
    @NonNull
    public final Object extraControl;

    /**
     * Returned by getRoot for variants 0 and 2; bind fills it by casting the view it was given, so
     * in that path it is the root itself.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    /**
     * An EditText in variant 3 and a plain TextView in the others; because EditText extends
     * TextView, reading or setting text needs no cast in any variant.
     */
    @NonNull
    public final TextView primaryLabel;

    /**
     * A TextView in variants 0, 1 and 2, and a NavHeaderComponent in variant 3.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final TextView secondaryLabel;

    /**
     * Holds an EditText in variants 2 and 3 and a TextView in variant 0. In variant 1 it holds the
     * NestedScrollView that getRoot returns as the root.
     */
    @NonNull
    public final View primaryField;

    /**
     * Holds a ConstraintLayout (variant 2), a PowerSpinnerView (3), a TextView (0) or a Button
     * (1). Any type-specific use needs a cast guarded by the variant.
     */
    @NonNull
    public final View secondaryField;

    @NonNull
    public final TextView tertiaryLabel;

    /**
     * Holds an EditText (variant 2), a ClpNeedHelpTextView (3), a TextView (0) or a
     * ConstraintLayout (1).
     */
    @NonNull
    public final View tertiaryField;

    /**
     * Object rather than View because variant 1 stores a PanelBinding here; the others store an
     * EditText (2), a Button (3) or a TextView (0).
     */
    @NonNull
    public final Object actionControl;

    @NonNull
    public final TextView auxLabel;

    /**
     * Holds a PowerSpinnerView (variant 2), a LinearLayout (3), a TextView (0) or a
     * ClpNeedHelpTextView (1).
     */
    @NonNull
    public final View auxField;

    /**
     * Every variant stores a TextView subclass here: an EditText (2), a CheckBox (3), a TextView
     * (0) or a Button (1).
     */
    @NonNull
    public final TextView toggleControl;

    @NonNull
    public final TextView footerLabel;

    /**
     * Holds an ImageView in variant 2, a CheckBox in 3, a TextView in 0 and a Button in 1.
     */
    @NonNull
    public final View optionView;

    @NonNull
    public final TextView hintLabel;

    /**
     * Object because variant 3 stores an ImageTextBinding2. Variants 1 and 2 store a
     * ConstraintLayout and variant 0 a TextView. In the bind path this is the view looked up as
     * bottomLayout.
     */
    @NonNull
    public final Object detailItem;

    @NonNull
    public final TextView titleText;

    /**
     * Holds a PowerSpinnerView (variant 2), an EditText (3), a ClpTermsTextView (0) or a Button
     * (1). Since the field is a TextView, the compiler requires each of these, the spinner
     * included, to be a TextView subtype.
     */
    @NonNull
    public final TextView trailingControl;

    /**
     * Variant-2 constructor, the one bind calls. Its parameter order differs from the field
     * declaration order. Runs of same-typed parameters, such as the TextViews from footerLabel to
     * extraControl, mean swapped arguments still compile but wire the wrong views.
     */
    public AccountFormBinding(@NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout containerGroup,
            @NonNull TextView secondaryLabel, @NonNull EditText primaryField, @NonNull TextView tertiaryLabel,
            @NonNull ConstraintLayout secondaryField, @NonNull TextView auxLabel, @NonNull EditText tertiaryField,
            @NonNull TextView footerLabel, @NonNull TextView hintLabel, @NonNull TextView titleText,
            @NonNull TextView extraControl, @NonNull EditText actionControl, @NonNull PowerSpinnerView auxField,
            @NonNull TextView primaryLabel, @NonNull EditText toggleControl, @NonNull ImageView optionView,
            @NonNull TextView headerView, @NonNull ConstraintLayout detailItem,
            @NonNull PowerSpinnerView trailingControl) {
        this.variant = 2;
        this.formLayout = formLayout;
        this.containerGroup = containerGroup;
        this.secondaryLabel = secondaryLabel;
        this.primaryField = primaryField;
        this.tertiaryLabel = tertiaryLabel;
        this.secondaryField = secondaryField;
        this.auxLabel = auxLabel;
        this.tertiaryField = tertiaryField;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.titleText = titleText;
        this.extraControl = extraControl;
        this.actionControl = actionControl;
        this.auxField = auxField;
        this.primaryLabel = primaryLabel;
        this.toggleControl = toggleControl;
        this.optionView = optionView;
        this.headerView = headerView;
        this.detailItem = detailItem;
        this.trailingControl = trailingControl;
    }

    /**
     * Variant-3 constructor. It is the only one whose containerGroup is a LinearLayout, and the
     * only one that stores the SectionBinding and ImageTextBinding2 objects.
     */
    public AccountFormBinding(@NonNull LinearLayout containerGroup, @NonNull SectionBinding extraControl,
            @NonNull ConstraintLayout formLayout, @NonNull EditText primaryLabel,
            @NonNull NavHeaderComponent headerView, @NonNull TextView secondaryLabel,
            @NonNull EditText primaryField, @NonNull PowerSpinnerView secondaryField,
            @NonNull TextView tertiaryLabel, @NonNull ClpNeedHelpTextView tertiaryField,
            @NonNull Button actionControl, @NonNull TextView auxLabel, @NonNull LinearLayout auxField,
            @NonNull CheckBox toggleControl, @NonNull TextView footerLabel, @NonNull CheckBox optionView,
            @NonNull TextView hintLabel, @NonNull ImageTextBinding2 detailItem, @NonNull TextView titleText,
            @NonNull EditText trailingControl) {
        this.variant = 3;
        this.containerGroup = containerGroup;
        this.extraControl = extraControl;
        this.formLayout = formLayout;
        this.primaryLabel = primaryLabel;
        this.headerView = headerView;
        this.secondaryLabel = secondaryLabel;
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
        this.tertiaryLabel = tertiaryLabel;
        this.tertiaryField = tertiaryField;
        this.actionControl = actionControl;
        this.auxLabel = auxLabel;
        this.auxField = auxField;
        this.toggleControl = toggleControl;
        this.footerLabel = footerLabel;
        this.optionView = optionView;
        this.hintLabel = hintLabel;
        this.detailItem = detailItem;
        this.titleText = titleText;
        this.trailingControl = trailingControl;
    }

    /**
     * Variant-0 constructor. Apart from the two ConstraintLayouts and the ClpTermsTextView, all 17
     * remaining parameters are plain TextViews, so reordering them by mistake raises no compile
     * error.
     */
    public AccountFormBinding(@NonNull ConstraintLayout formLayout, @NonNull TextView secondaryLabel,
            @NonNull TextView tertiaryLabel, @NonNull TextView auxLabel, @NonNull TextView footerLabel,
            @NonNull TextView hintLabel, @NonNull TextView titleText, @NonNull TextView extraControl,
            @NonNull TextView primaryLabel, @NonNull TextView headerView, @NonNull TextView primaryField,
            @NonNull TextView secondaryField, @NonNull TextView tertiaryField, @NonNull TextView actionControl,
            @NonNull ClpTermsTextView trailingControl, @NonNull TextView auxField,
            @NonNull ConstraintLayout containerGroup, @NonNull TextView toggleControl,
            @NonNull TextView optionView, @NonNull TextView detailItem) {
        this.variant = 0;
        this.formLayout = formLayout;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.auxLabel = auxLabel;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.titleText = titleText;
        this.extraControl = extraControl;
        this.primaryLabel = primaryLabel;
        this.headerView = headerView;
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
        this.tertiaryField = tertiaryField;
        this.actionControl = actionControl;
        this.trailingControl = trailingControl;
        this.auxField = auxField;
        this.containerGroup = containerGroup;
        this.toggleControl = toggleControl;
        this.optionView = optionView;
        this.detailItem = detailItem;
    }

    /**
     * Variant-1 constructor. Its first parameter is the NestedScrollView root, stored in
     * primaryField; formLayout is not the root for this variant.
     */
    public AccountFormBinding(@NonNull NestedScrollView primaryField, @NonNull ConstraintLayout formLayout,
            @NonNull ConstraintLayout containerGroup, @NonNull TextView secondaryLabel,
            @NonNull TextView tertiaryLabel, @NonNull Button secondaryField,
            @NonNull ConstraintLayout tertiaryField, @NonNull TextView auxLabel,
            @NonNull PanelBinding actionControl, @NonNull ClpNeedHelpTextView auxField,
            @NonNull Button toggleControl, @NonNull Button optionView, @NonNull ConstraintLayout detailItem,
            @NonNull TextView footerLabel, @NonNull TextView hintLabel, @NonNull Button trailingControl,
            @NonNull TextView titleText, @NonNull TextView extraControl, @NonNull TextView primaryLabel,
            @NonNull TextView headerView) {
        this.variant = 1;
        this.primaryField = primaryField;
        this.formLayout = formLayout;
        this.containerGroup = containerGroup;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.secondaryField = secondaryField;
        this.tertiaryField = tertiaryField;
        this.auxLabel = auxLabel;
        this.actionControl = actionControl;
        this.auxField = auxField;
        this.toggleControl = toggleControl;
        this.optionView = optionView;
        this.detailItem = detailItem;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.trailingControl = trailingControl;
        this.titleText = titleText;
        this.extraControl = extraControl;
        this.primaryLabel = primaryLabel;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only the constructors set variant, and only to 0 through 3, so the default branch is
        // reached only for variant 3.
        switch (variant) {
            case 0: return formLayout;
            // The cast matches the NestedScrollView that the variant-1 constructor requires for
            // this slot. The method returns View, so the cast only narrows the reference.
            case 1: return (NestedScrollView) primaryField;
            case 2: return formLayout;
            // Only variant 3 stores a LinearLayout in containerGroup; the other variants store a
            // ConstraintLayout there and would fail this cast, which is why they are matched
            // first.
            default: return (LinearLayout) containerGroup;
        }
    }

    @NonNull
    public static AccountFormBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump with break to the shared error path
        // below, with id still holding the id that failed.
        missingId: {
            id = 2131362151;
            ConstraintLayout containerGroup = ViewBindings.findChildViewById(rootView, id);
            if (containerGroup == null) {
                break missingId;
            }

            id = 2131362152;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = 2131362153;
            EditText primaryField = ViewBindings.findChildViewById(rootView, id);
            if (primaryField == null) {
                break missingId;
            }

            id = 2131362154;
            TextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryLabel == null) {
                break missingId;
            }

            id = 2131362806;
            ConstraintLayout secondaryField = ViewBindings.findChildViewById(rootView, id);
            if (secondaryField == null) {
                break missingId;
            }

            id = 2131362808;
            TextView auxLabel = ViewBindings.findChildViewById(rootView, id);
            if (auxLabel == null) {
                break missingId;
            }

            id = 2131362809;
            EditText tertiaryField = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryField == null) {
                break missingId;
            }

            id = 2131362814;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = 2131363098;
            TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            id = 2131363159;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363504;
            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = 2131363507;
            TextView extraControl = ViewBindings.findChildViewById(rootView, id);
            if (extraControl == null) {
                break missingId;
            }

            id = 2131363508;
            EditText actionControl = ViewBindings.findChildViewById(rootView, id);
            if (actionControl == null) {
                break missingId;
            }

            id = 2131363520;
            PowerSpinnerView auxField = ViewBindings.findChildViewById(rootView, id);
            if (auxField == null) {
                break missingId;
            }

            id = 2131363522;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = 2131363598;
            EditText toggleControl = ViewBindings.findChildViewById(rootView, id);
            if (toggleControl == null) {
                break missingId;
            }

            id = 2131363604;
            ImageView optionView = ViewBindings.findChildViewById(rootView, id);
            if (optionView == null) {
                break missingId;
            }

            id = 2131363605;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The root itself is cast, not looked up. If it is not a ConstraintLayout this throws
            // ClassCastException, but only after all the children above were found, so a missing
            // child is reported first.
            ConstraintLayout formLayout = (ConstraintLayout) rootView;

            id = 2131364449;
            // Passed to the constructor below in the detailItem slot.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131364459;
            PowerSpinnerView trailingControl = ViewBindings.findChildViewById(rootView, id);
            if (trailingControl == null) {
                break missingId;
            }

            id = 2131364464;
            TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            // Argument order follows the variant-2 constructor, not the lookup order. For example,
            // the cast root goes first, and bottomLayout fills detailItem.
            return new AccountFormBinding(formLayout, containerGroup, secondaryLabel, primaryField,
                    tertiaryLabel, secondaryField, auxLabel, tertiaryField, footerLabel, hintLabel,
                    titleText, extraControl, actionControl, auxField, primaryLabel, toggleControl,
                    optionView, headerView, bottomLayout, trailingControl);
        }
        // Reached only through a break, so id belongs to the lookup that returned null. If the
        // fifth lookup fails, id still holds that fifth id, and its resource name is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
