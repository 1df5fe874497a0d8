/*
 * Gives typed access to the views of two different detail-form layouts through one class: the
 * first constructor sets variant 0 for a layout whose root is a ConstraintLayout, and the second
 * sets variant 1 for one whose root is a LinearLayout. getRoot reads variant to decide which of
 * the two root fields to return. Both constructors fill the same set of fields, but one field can
 * hold a different widget type in each variant, so several fields are typed as View, TextView or
 * Object. No lookup happens here; callers pass views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.log.MultiHolder;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.skydoves.powerspinner.PowerSpinnerView;

// Declares | Type: public | Implements: ViewBinding
public final class DetailFormBinding2 implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final LinearLayout rootLinearLayout;
    @Override
    public final View getRoot() {
        // Variant 0 returns rootConstraintLayout and every other value returns rootLinearLayout;
        // the constructors only ever set 0 or 1, so the default branch is the variant-1 path.
        switch (variant) {
            case 0:
                return this.rootConstraintLayout;
            default:
                return this.rootLinearLayout;
        }
    }
    public final TextView OtherParty;
    public final TextView dIDate;
    public final TextView dIDesc;
    public final TextView dINo;
    /**
     * Typed Object because variant 0 stores a ConstraintLayout here and variant 1 a MultiHolder; a
     * caller must check variant before casting, or the cast throws ClassCastException.
     */
    public final Object dIHolder;
    /**
     * Holds a ConstraintLayout in variant 0 and a custom text view type in variant 1, so only View
     * methods can be used without a cast.
     */
    public final View dIView;
    public final TextView doAmount;
    public final TextView doCBTime;
    public final TextView doClosedBy;
    public final TextView dopaymentName;
    public final TextView innerLayout;
    public final TextView innerTitle;
    /**
     * Object for the same reason as dIHolder: variant 0 passes a ConstraintLayout and variant 1 a
     * SectionBinding.
     */
    public final Object instructionList;
    public final TextView firstDetailText;
    public final TextView secondDetailText;
    public final TextView thirdDetailText;
    public final TextView fourthDetailText;
    public final TextView fifthDetailText;
    public final TextView sixthDetailText;
    /**
     * The extra views are typed View because variant 0 passes ConstraintLayout, ImageView,
     * ProgressBar and plain View objects into these fields, while variant 1 passes text views.
     */
    public final View firstExtraView;
    public final View secondExtraView;
    public final View thirdExtraView;
    public final ConstraintLayout rootConstraintLayout;
    public final View fourthExtraView;
    /**
     * In variant 0 the entry texts are EditText instances; in variant 1 firstEntryText is a custom
     * text view type and the rest are plain TextViews, so treating them as EditText only works for
     * variant 0.
     */
    public final TextView firstEntryText;
    public final ConstraintLayout innerConstraintLayout;
    public final TextView secondEntryText;
    public final TextView thirdEntryText;
    public final TextView fourthEntryText;
    public final Button actionButton;
    /**
     * Variant 0 passes a PowerSpinnerView, which this field accepts as a TextView; variant 1
     * passes a plain TextView.
     */
    public final TextView selectorText;
    public final View fifthExtraView;
    public final View sixthExtraView;
    public final View seventhExtraView;
    public final View eighthExtraView;
    public final View ninthExtraView;


    /**
     * Builds the variant-0 binding. Its parameters come in an order that differs from the fields
     * and from the other constructor, and many share a type, so swapping two arguments of the same
     * type still compiles and silently binds the wrong view.
     */
    public DetailFormBinding2(ConstraintLayout rootConstraintLayout, TextView OtherParty, EditText firstEntryText, LinearLayout rootLinearLayout, TextView dIDate, TextView dIDesc, TextView dINo, EditText secondEntryText, TextView doAmount, TextView doCBTime, TextView doClosedBy, PowerSpinnerView selectorText, TextView dopaymentName, View fifthExtraView, ConstraintLayout innerConstraintLayout, ConstraintLayout dIHolder, TextView innerLayout, EditText thirdEntryText, TextView innerTitle, TextView firstDetailText, TextView secondDetailText, EditText fourthEntryText, ImageView sixthExtraView, ImageView seventhExtraView, ConstraintLayout dIView, ConstraintLayout instructionList, ProgressBar ninthExtraView, Button actionButton, ConstraintLayout firstExtraView, TextView thirdDetailText, TextView fourthDetailText, ConstraintLayout secondExtraView, ImageView eighthExtraView, ConstraintLayout thirdExtraView, TextView fifthDetailText, ConstraintLayout fourthExtraView, TextView sixthDetailText) {
        // Fixed at 0 so getRoot returns rootConstraintLayout; rootLinearLayout is still stored,
        // but it is not the root for this variant.
        this.variant = 0;
        this.rootConstraintLayout = rootConstraintLayout;
        this.OtherParty = OtherParty;
        this.firstEntryText = firstEntryText;
        this.rootLinearLayout = rootLinearLayout;
        this.dIDate = dIDate;
        this.dIDesc = dIDesc;
        this.dINo = dINo;
        this.secondEntryText = secondEntryText;
        this.doAmount = doAmount;
        this.doCBTime = doCBTime;
        this.doClosedBy = doClosedBy;
        this.selectorText = selectorText;
        this.dopaymentName = dopaymentName;
        this.fifthExtraView = fifthExtraView;
        this.innerConstraintLayout = innerConstraintLayout;
        this.dIHolder = dIHolder;
        this.innerLayout = innerLayout;
        this.thirdEntryText = thirdEntryText;
        this.innerTitle = innerTitle;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.fourthEntryText = fourthEntryText;
        this.sixthExtraView = sixthExtraView;
        this.seventhExtraView = seventhExtraView;
        this.dIView = dIView;
        this.instructionList = instructionList;
        this.ninthExtraView = ninthExtraView;
        this.actionButton = actionButton;
        this.firstExtraView = firstExtraView;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.secondExtraView = secondExtraView;
        this.eighthExtraView = eighthExtraView;
        this.thirdExtraView = thirdExtraView;
        this.fifthDetailText = fifthDetailText;
        this.fourthExtraView = fourthExtraView;
        this.sixthDetailText = sixthDetailText;
    }

    /**
     * Builds the variant-1 binding, whose root is rootLinearLayout; rootConstraintLayout and
     * innerConstraintLayout are kept as ordinary fields.
     */
    public DetailFormBinding2(LinearLayout rootLinearLayout, TextView OtherParty, TextView dIDate, TextView dIDesc, TextView dINo, MultiHolder dIHolder, ClpProjectNoTextView dIView, TextView doAmount, TextView doCBTime, TextView doClosedBy, TextView dopaymentName, TextView innerLayout, TextView innerTitle, SectionBinding instructionList, TextView firstDetailText, TextView secondDetailText, TextView thirdDetailText, TextView fourthDetailText, TextView fifthDetailText, TextView sixthDetailText, TextView firstExtraView, TextView secondExtraView, ClpNeedHelpTextView thirdExtraView, ConstraintLayout rootConstraintLayout, TextView fourthExtraView, ClpTermsTextView firstEntryText, ConstraintLayout innerConstraintLayout, TextView secondEntryText, TextView thirdEntryText, TextView fourthEntryText, Button actionButton, TextView selectorText, TextView fifthExtraView, TextView sixthExtraView, TextView seventhExtraView, TextView eighthExtraView, TextView ninthExtraView) {
        // Any value other than 0 makes getRoot return rootLinearLayout, and 1 is the only such
        // value either constructor sets.
        this.variant = 1;
        this.rootLinearLayout = rootLinearLayout;
        this.OtherParty = OtherParty;
        this.dIDate = dIDate;
        this.dIDesc = dIDesc;
        this.dINo = dINo;
        this.dIHolder = dIHolder;
        this.dIView = dIView;
        this.doAmount = doAmount;
        this.doCBTime = doCBTime;
        this.doClosedBy = doClosedBy;
        this.dopaymentName = dopaymentName;
        this.innerLayout = innerLayout;
        this.innerTitle = innerTitle;
        this.instructionList = instructionList;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.fifthDetailText = fifthDetailText;
        this.sixthDetailText = sixthDetailText;
        this.firstExtraView = firstExtraView;
        this.secondExtraView = secondExtraView;
        this.thirdExtraView = thirdExtraView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.fourthExtraView = fourthExtraView;
        this.firstEntryText = firstEntryText;
        this.innerConstraintLayout = innerConstraintLayout;
        this.secondEntryText = secondEntryText;
        this.thirdEntryText = thirdEntryText;
        this.fourthEntryText = fourthEntryText;
        this.actionButton = actionButton;
        this.selectorText = selectorText;
        this.fifthExtraView = fifthExtraView;
        this.sixthExtraView = sixthExtraView;
        this.seventhExtraView = seventhExtraView;
        this.eighthExtraView = eighthExtraView;
        this.ninthExtraView = ninthExtraView;
    }

}
