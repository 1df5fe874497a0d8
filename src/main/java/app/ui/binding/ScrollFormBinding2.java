/*
 * Holds the views of a scrollable form: EditText inputs for name, email, phone and notes, a
 * PowerSpinnerView, an agreement CheckBox with its text, a ClpTermsTextView, a save button and
 * many TextView labels under four LinearLayout sections. The constructor copies each of its 28
 * arguments into the same-named public final field, and getRoot returns the NestedScrollView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class ScrollFormBinding2 implements ViewBinding {

    /**
     * root and scrollView are separate NestedScrollView fields, each filled from its own argument;
     * getRoot only ever returns root.
     */
    public final NestedScrollView root;
    public final EditText nameEdit;
    public final Button saveButton;
    public final TextView titleText;
    public final ConstraintLayout formLayout;
    /**
     * agreeCheck and agreeText are held separately; the CheckBox's own state is read through
     * isChecked.
     */
    public final CheckBox agreeCheck;
    public final TextView agreeText;
    public final EditText emailEdit;
    public final TextView errorText;
    public final EditText phoneEdit;
    public final ImageView iconImage;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final EditText notesEdit;
    public final NestedScrollView scrollView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView captionText;
    public final TextView hintText;
    public final TextView detailText;
    public final ClpTermsTextView termsText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView noticeText;
    public final PowerSpinnerView typeSpinner;

    /**
     * Stores its arguments one-to-one without null checks. Among the parameters are four
     * EditTexts, four LinearLayout sections and a dozen TextViews, so a swapped pair of the same
     * type compiles but binds the wrong widget; change the parameters, fields and callers
     * together.
     */
    public ScrollFormBinding2(NestedScrollView root, EditText nameEdit, Button saveButton, TextView titleText, ConstraintLayout formLayout, CheckBox agreeCheck, TextView agreeText, EditText emailEdit, TextView errorText, EditText phoneEdit, ImageView iconImage, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, EditText notesEdit, NestedScrollView scrollView, TextView labelOne, TextView labelTwo, TextView labelThree, TextView captionText, TextView hintText, TextView detailText, ClpTermsTextView termsText, TextView statusText, TextView footerText, TextView noticeText, PowerSpinnerView typeSpinner) {
        this.root = root;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.agreeCheck = agreeCheck;
        this.agreeText = agreeText;
        this.emailEdit = emailEdit;
        this.errorText = errorText;
        this.phoneEdit = phoneEdit;
        this.iconImage = iconImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.notesEdit = notesEdit;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.captionText = captionText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.termsText = termsText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.noticeText = noticeText;
        this.typeSpinner = typeSpinner;
    }

    /**
     * Returns the NestedScrollView passed as the first constructor argument.
     */
    @Override
    public View getRoot() { return root; }
}
