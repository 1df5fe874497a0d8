/*
 * Keeps final references to the views of a terms-and-rates layout: a LinearLayout root, a
 * ConstraintLayout, eight ImageViews, a footer LinearLayout, eleven RelativeLayout rows and a long
 * set of TextViews, two of them ClpTermsTextViews. The eleven rows are a header row and ten
 * numbered rows. The single constructor takes all of these views and assigns each to the
 * same-named field. There is no lookup or inflation code, so the creator supplies every view, and
 * getRoot hands back the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class TermsAndRatesBinding implements ViewBinding {
    /**
     * The constructor's first argument and the view getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The eight icons are held separately from the rows. Nothing in this class pairs an icon with
     * a row, and there are fewer icons than rows.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * headerRow is a RelativeLayout like the ten numbered rows after it. Because all eleven share
     * a type, their constructor arguments can be swapped without a compile error.
     */
    @NonNull
    public final RelativeLayout headerRow;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final RelativeLayout fifthRow;

    @NonNull
    public final RelativeLayout sixthRow;

    @NonNull
    public final RelativeLayout seventhRow;

    @NonNull
    public final RelativeLayout eighthRow;

    @NonNull
    public final RelativeLayout ninthRow;

    @NonNull
    public final RelativeLayout tenthRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView bodyTextOne;

    @NonNull
    public final TextView bodyTextTwo;

    @NonNull
    public final TextView bodyTextThree;

    @NonNull
    public final TextView bodyTextFour;

    /**
     * One of two ClpTermsTextView fields, the other being legalTermsTextView. Among the many plain
     * TextView parameters, these two are the only text slots that reject a plain TextView
     * argument.
     */
    @NonNull
    public final ClpTermsTextView termsTextView;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ClpTermsTextView legalTermsTextView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView periodText;

    public TermsAndRatesBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon,
            @NonNull ImageView sixthIcon, @NonNull ImageView seventhIcon,
            @NonNull ImageView eighthIcon, @NonNull LinearLayout footerLayout,
            @NonNull RelativeLayout headerRow, @NonNull RelativeLayout firstRow,
            @NonNull RelativeLayout secondRow, @NonNull RelativeLayout thirdRow,
            @NonNull RelativeLayout fourthRow, @NonNull RelativeLayout fifthRow,
            @NonNull RelativeLayout sixthRow, @NonNull RelativeLayout seventhRow,
            @NonNull RelativeLayout eighthRow, @NonNull RelativeLayout ninthRow,
            @NonNull RelativeLayout tenthRow, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView bodyTextOne,
            @NonNull TextView bodyTextTwo, @NonNull TextView bodyTextThree,
            @NonNull TextView bodyTextFour, @NonNull ClpTermsTextView termsTextView,
            @NonNull TextView footnoteText, @NonNull TextView noteText,
            @NonNull TextView detailText, @NonNull TextView amountText,
            @NonNull TextView dateText, @NonNull TextView balanceText,
            @NonNull TextView statusText, @NonNull TextView linkText, @NonNull TextView actionText,
            @NonNull TextView supportText, @NonNull TextView hintText,
            @NonNull ClpTermsTextView legalTermsTextView, @NonNull TextView captionText,
            @NonNull TextView helperText, @NonNull TextView errorText, @NonNull TextView infoText,
            @NonNull TextView priceText, @NonNull TextView totalText, @NonNull TextView rateText,
            @NonNull TextView unitText, @NonNull TextView periodText) {
        // The fields are final, so each reference is fixed once construction ends.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.footerLayout = footerLayout;
        this.headerRow = headerRow;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.bodyTextOne = bodyTextOne;
        this.bodyTextTwo = bodyTextTwo;
        this.bodyTextThree = bodyTextThree;
        this.bodyTextFour = bodyTextFour;
        this.termsTextView = termsTextView;
        this.footnoteText = footnoteText;
        this.noteText = noteText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.balanceText = balanceText;
        this.statusText = statusText;
        this.linkText = linkText;
        this.actionText = actionText;
        this.supportText = supportText;
        this.hintText = hintText;
        this.legalTermsTextView = legalTermsTextView;
        this.captionText = captionText;
        this.helperText = helperText;
        this.errorText = errorText;
        this.infoText = infoText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.rateText = rateText;
        this.unitText = unitText;
        this.periodText = periodText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout root, not contentLayout.
        return rootLayout;
    }
}
