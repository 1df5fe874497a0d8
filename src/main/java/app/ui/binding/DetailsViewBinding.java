/*
 * Holds direct references to the child views of one of two details layouts so callers can reach
 * them without lookups. Each constructor stores its arguments in the shared public fields and
 * fixes variant: 1 for the LinearLayout-rooted form and 0 for the ConstraintLayout-rooted form.
 * getRoot reads variant to choose which field holds the root. The same field carries unrelated
 * views in the two forms, so code that reads a field must know which constructor built the object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.log.MultiHolder;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;

public final class DetailsViewBinding implements ViewBinding {
    /**
     * Set only by the constructors, to 0 or 1; getRoot treats every value other than 0 as the
     * LinearLayout form.
     */
    public final int variant;
    public final TextView captionText;
    /**
     * Typed TextView, so both forms must pass a TextView or a subclass here: the first form passes
     * a CheckBox and the second a plain TextView.
     */
    public final TextView checkBox;
    public final ConstraintLayout contentLayout;
    public final TextView dateText;
    public final View extraFifth;
    public final TextView extraFourth;
    /**
     * Object rather than View so the first form can store its ConsumptionSection argument here;
     * the second form stores a TextView.
     */
    public final Object extraObject;
    public final View extraSecond;
    public final TextView extraSixth;
    public final TextView extraThird;
    /**
     * Object so the first form can hold its MultiHolder argument; the second form stores a
     * ConstraintLayout here.
     */
    public final Object extraView;
    public final View footerView;
    public final ConstraintLayout headerLayout;
    public final ImageView imageView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView noteText;
    public final TextView priceText;
    /**
     * Holds the root LinearLayout in the first form but only an inner ConstraintLayout in the
     * second, whose root is kept in contentLayout.
     */
    public final ViewGroup rootGroup;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView totalText;
    public final TextView valueOne;
    public final TextView valueThree;
    public final TextView valueTwo;

    /**
     * Builds the LinearLayout-rooted form. Arguments fill fields by position, not by name: the
     * captionText argument lands in titleText and the headerLayout argument lands in captionText.
     * Reordering arguments therefore changes which view each field exposes.
     */
    public DetailsViewBinding(LinearLayout rootView, MultiHolder footerLayout, ClpProjectNoTextView feedback, ConstraintLayout titleLayout, TextView captionText, ClpProjectNoTextView headerLayout, TextView labelOne, TextView labelTwo, ConstraintLayout secondaryLabelLayout, TextView primaryLabelText, TextView secondaryLabelText, TextView valueOne, ConsumptionSection itemLayout, View itemSpacer, ClpNeedHelpTextView helpTextView, ImageView imageView, TextView headerValueText, TextView labelThree, Button genericBtn, TextView extraLabelOne, RecyclerView primaryLabelLayout, Button payBillBtn, CheckBox checkBox, TextView payBalanceTextView, TextView headerLabel, TextView headerValue) {
        this.variant = 1;
        this.rootGroup = rootView;
        this.extraView = footerLayout;
        this.footerView = feedback;
        this.contentLayout = titleLayout;
        this.titleText = captionText;
        this.captionText = headerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.headerLayout = secondaryLabelLayout;
        this.valueOne = primaryLabelText;
        this.valueTwo = secondaryLabelText;
        this.valueThree = valueOne;
        this.extraObject = itemLayout;
        this.extraSecond = itemSpacer;
        this.extraThird = helpTextView;
        this.imageView = imageView;
        this.noteText = headerValueText;
        this.priceText = labelThree;
        this.extraFourth = genericBtn;
        this.statusText = extraLabelOne;
        this.extraFifth = primaryLabelLayout;
        this.extraSixth = payBillBtn;
        this.checkBox = checkBox;
        this.timeText = payBalanceTextView;
        this.dateText = headerLabel;
        this.totalText = headerValue;
    }

    /**
     * Builds the ConstraintLayout-rooted form. The root goes into contentLayout, while rootGroup
     * receives the totalLayout argument, which is not the root, so getRoot must not read rootGroup
     * for variant 0.
     */
    public DetailsViewBinding(ConstraintLayout rootView, TextView statementNumberValue, TextView currentChargesText, TextView currentChargesValue, ConstraintLayout statementMonthLayout, TextView statementDateText, TextView statementDateValue, TextView statementNumberText, TextView statementMonthText, TextView statementMonthValue, TextView totalText, TextView totalValue, TextView periodText, ImageView captionText, TextView periodValue, ConstraintLayout totalLayout, TextView title, TextView previousTotalText, TextView previousTotalValue, TextView paymentDetailsText, ConstraintLayout paymentDetailsLayout, TextView loadingText, TextView checkBoxImage, TextView previousChargesText, TextView previousChargesCaption, ConstraintLayout previousChargesValue) {
        this.variant = 0;
        this.contentLayout = rootView;
        this.titleText = statementNumberValue;
        this.labelOne = currentChargesText;
        this.labelTwo = currentChargesValue;
        this.headerLayout = statementMonthLayout;
        this.valueOne = statementDateText;
        this.valueTwo = statementDateValue;
        this.valueThree = statementNumberText;
        this.noteText = statementMonthText;
        this.priceText = statementMonthValue;
        this.statusText = totalText;
        this.timeText = totalValue;
        this.dateText = periodText;
        this.imageView = captionText;
        this.totalText = periodValue;
        this.rootGroup = totalLayout;
        this.captionText = title;
        this.extraObject = previousTotalText;
        this.extraSecond = previousTotalValue;
        this.extraThird = paymentDetailsText;
        this.extraView = paymentDetailsLayout;
        this.extraFourth = loadingText;
        this.extraFifth = checkBoxImage;
        this.extraSixth = previousChargesText;
        this.checkBox = previousChargesCaption;
        this.footerView = previousChargesValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        ViewGroup viewGroup;
        // Variant 0 returns contentLayout. Any other value casts rootGroup to LinearLayout, which
        // throws ClassCastException if rootGroup holds some other ViewGroup type.
        switch (this.variant) {
            case 0:
                viewGroup = this.contentLayout;
                break;
            default:
                viewGroup = (LinearLayout) this.rootGroup;
                break;
        }
        return viewGroup;
    }
}
