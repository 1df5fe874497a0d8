/*
 * Binds one form that exists in two layouts, one rooted in a RelativeLayout and one in a
 * LinearLayout, behind a single set of fields. Each layout has its own constructor, which records
 * in variant (0 or 1) which one built the object. The fields are typed as View, ViewGroup or
 * TextView, wide enough to hold either layout's widget class. The same field can hold, for
 * example, a Button in one layout and an EditText in the other, so callers needing a concrete type
 * must check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.FeedbackView;

public final class FormVariantBinding implements ViewBinding {

    // 0 for the RelativeLayout-rooted layout, 1 for the LinearLayout-rooted one
    public final int variant;

    /**
     * Typed ViewGroup so it can hold either the RelativeLayout of the first constructor or the
     * LinearLayout of the second.
     */
    public final ViewGroup root;
    public final Button submitButton;
    /**
     * logoImage, divider, topDivider and footerLayout are plain View fields: variant 0 fills them
     * with TextViews, variant 1 with ImageViews or LinearLayouts.
     */
    public final View logoImage;
    public final View divider;
    public final View topDivider;
    public final View footerLayout;
    /**
     * The four section fields get ConstraintLayouts in variant 0 and LinearLayouts in variant 1.
     */
    public final ViewGroup sectionOne;
    public final ViewGroup sectionTwo;
    public final ViewGroup sectionThree;
    public final ViewGroup sectionFour;
    /**
     * Holds a Button in variant 0 and a LinearLayout in variant 1.
     */
    public final View dividerTwo;
    /**
     * A TextView field because variant 0 passes a Button here and variant 1 an EditText, both
     * TextView subclasses. nameEdit, phoneEdit and addressEdit likewise take ClpProjectNoTextView
     * in variant 0 and EditText in variant 1.
     */
    public final TextView emailEdit;
    public final TextView nameEdit;
    public final TextView phoneEdit;
    public final TextView addressEdit;
    public final TextView noteEdit;
    /**
     * Only a View because variant 0 supplies a FeedbackView and variant 1 an EditText; cast
     * according to variant.
     */
    public final View feedbackEdit;
    public final TextView titleText;
    public final ClpTermsTextView termsText;
    public final ClpNeedHelpTextView needHelpText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView actionText;
    public final TextView captionText;
    public final TextView bodyText;
    public final TextView amountText;
    public final TextView totalText;
    public final TextView noteText;
    /**
     * Receives a NestedScrollView in variant 0 and any View in variant 1.
     */
    public final View progressView;

    /**
     * Builds variant 0. Its parameter order differs both from the field order and from the other
     * constructor, so match arguments by name, not position; many share the TextView type, so a
     * swapped pair compiles but binds the wrong widgets. Java requires every final field to be
     * assigned exactly once here, which is why all of them appear below.
     */
    public FormVariantBinding(RelativeLayout root, TextView titleText, TextView subtitleText, TextView detailText, ConstraintLayout sectionOne, Button submitButton, TextView hintText, TextView labelText, ClpProjectNoTextView nameEdit, TextView valueText, TextView dateText, FeedbackView feedbackEdit, TextView statusText, TextView actionText, TextView captionText, TextView bodyText, ClpNeedHelpTextView needHelpText, TextView amountText, ClpTermsTextView termsText, TextView totalText, TextView noteText, ClpProjectNoTextView phoneEdit, NestedScrollView progressView, ConstraintLayout sectionTwo, TextView logoImage, TextView divider, Button dividerTwo, ConstraintLayout sectionThree, TextView topDivider, Button emailEdit, ConstraintLayout sectionFour, TextView footerLayout, ClpProjectNoTextView addressEdit, ClpProjectNoTextView noteEdit) {
        this.variant = 0;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.sectionOne = sectionOne;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.labelText = labelText;
        this.nameEdit = nameEdit;
        this.valueText = valueText;
        this.dateText = dateText;
        this.feedbackEdit = feedbackEdit;
        this.statusText = statusText;
        this.actionText = actionText;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.needHelpText = needHelpText;
        this.amountText = amountText;
        this.termsText = termsText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.phoneEdit = phoneEdit;
        this.progressView = progressView;
        this.sectionTwo = sectionTwo;
        this.logoImage = logoImage;
        this.divider = divider;
        this.dividerTwo = dividerTwo;
        this.sectionThree = sectionThree;
        this.topDivider = topDivider;
        this.emailEdit = emailEdit;
        this.sectionFour = sectionFour;
        this.footerLayout = footerLayout;
        this.addressEdit = addressEdit;
        this.noteEdit = noteEdit;
    }

    /**
     * Builds variant 1, where most fields receive narrower concrete types such as EditText inputs
     * and ImageView or LinearLayout containers. Both constructors take 34 parameters, so the
     * static types of the arguments, starting with the root's class, decide which one runs and
     * thus which variant is recorded.
     */
    public FormVariantBinding(LinearLayout root, Button submitButton, ImageView logoImage, ImageView divider, LinearLayout topDivider, LinearLayout footerLayout, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout dividerTwo, EditText emailEdit, EditText nameEdit, EditText phoneEdit, EditText addressEdit, EditText noteEdit, EditText feedbackEdit, TextView titleText, ClpTermsTextView termsText, ClpNeedHelpTextView needHelpText, TextView subtitleText, TextView detailText, TextView hintText, TextView labelText, TextView valueText, TextView dateText, TextView statusText, TextView actionText, TextView captionText, TextView bodyText, TextView amountText, TextView totalText, TextView noteText, View progressView) {
        this.variant = 1;
        this.root = root;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.divider = divider;
        this.topDivider = topDivider;
        this.footerLayout = footerLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.dividerTwo = dividerTwo;
        this.emailEdit = emailEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.noteEdit = noteEdit;
        this.feedbackEdit = feedbackEdit;
        this.titleText = titleText;
        this.termsText = termsText;
        this.needHelpText = needHelpText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.amountText = amountText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.progressView = progressView;
    }

    /**
     * Both variants keep their root in the same field, so each branch of the switch returns root.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
