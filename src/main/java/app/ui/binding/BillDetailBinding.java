/*
 * Holds direct references to the views of a bill detail screen, so calling code reaches each
 * widget through a field instead of looking it up. The single constructor takes every view
 * positionally and stores it unchanged in a matching public final field. getRoot then hands back
 * the ConstraintLayout passed first. No lookup, inflation or validation happens here: whoever
 * builds the binding must already have found every view, and the object only shares those
 * references with the code that reads them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.DateFormatTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Implementing ViewBinding means getRoot is the only required method, so generic code that accepts
 * any binding can reach this screen's outer view without knowing its fields.
 */
public final class BillDetailBinding implements ViewBinding {

    /**
     * root is the outermost view and the one getRoot returns; the other fields are expected to be
     * views inside it, though nothing here checks that.
     */
    public final ConstraintLayout root;
    /**
     * All 61 fields are public and final, so none can be reassigned after construction, while the
     * views they point to stay fully mutable.
     */
    public final TextView titleText;
    public final TextView dateLabel;
    public final TextView amountLabel;
    public final TextView statusLabel;
    public final TextView referenceLabel;
    public final ConstraintLayout summaryLayout;
    public final TextView pageText;
    public final ImageView logoImage;
    public final LinearLayoutCompat filterBar;
    public final TextView countText;
    public final LinearLayout itemsLayout;
    public final LinearLayout detailsLayout;
    public final ConstraintLayout headerLayout;
    /**
     * DateFormatTextView and ClpProjectNoTextView fields keep their own class types rather than
     * TextView, so their own methods can be called without a cast. issueDateView, dueDateView,
     * issueDate and dueDate are four distinct fields, each filled from its own argument.
     */
    public final DateFormatTextView issueDateView;
    public final DateFormatTextView dueDateView;
    public final ClpProjectNoTextView projectNoView;
    public final ClpProjectNoTextView projectNoTwoView;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final TextView totalLabel;
    public final TextView balanceLabel;
    public final TextView paidLabel;
    public final DateFormatTextView issueDate;
    public final DateFormatTextView dueDate;
    public final TextView noteText;
    /**
     * FlexboxLayout comes from the Google flexbox library, a container that can wrap its children
     * onto further lines.
     */
    public final FlexboxLayout tagsLayout;
    public final ImageView iconImage;
    public final TextView codeText;
    public final LinearLayoutCompat sortBar;
    public final LinearLayoutCompat pageBar;
    public final TextView priceText;
    public final TextView discountText;
    public final LinearLayoutCompat taxBar;
    public final TextView subtotalText;
    public final TextView shippingText;
    public final LinearLayoutCompat discountBar;
    public final TextView grandTotalText;
    public final ClpProjectNoTextView projectNoThree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final TextView rowLabel;
    public final ImageView rowIcon;
    public final LinearLayoutCompat rowBar;
    public final TextView rowValue;
    public final ClpProjectNoTextView projectNoFour;
    public final ConstraintLayout bottomLayout;
    public final Button primaryButton;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final Button secondaryButton;
    public final TextView noticeLabel;
    public final TextView infoLabel;
    public final TextView hintLabel;
    public final TextView warnLabel;
    public final TextView errorLabel;
    public final ConstraintLayout footerLayout;
    public final LinearLayoutCompat footerBar;
    public final LinearLayoutCompat footerTwoBar;
    public final TextView footerText;

    /**
     * Stores each argument one-to-one in the field of the same name, in declaration order.
     * Arguments are positional and many share a type, so swapping two TextView arguments such as
     * dateLabel and amountLabel still compiles but leaves each field pointing at the other widget.
     * Add, remove or reorder parameters together with their fields and every caller. No argument
     * is null-checked, so a null is kept and only fails later, when that field is used.
     */
    public BillDetailBinding(ConstraintLayout root, TextView titleText, TextView dateLabel, TextView amountLabel, TextView statusLabel, TextView referenceLabel, ConstraintLayout summaryLayout, TextView pageText, ImageView logoImage, LinearLayoutCompat filterBar, TextView countText, LinearLayout itemsLayout, LinearLayout detailsLayout, ConstraintLayout headerLayout, DateFormatTextView issueDateView, DateFormatTextView dueDateView, ClpProjectNoTextView projectNoView, ClpProjectNoTextView projectNoTwoView, LinearLayout leftColumn, LinearLayout rightColumn, TextView totalLabel, TextView balanceLabel, TextView paidLabel, DateFormatTextView issueDate, DateFormatTextView dueDate, TextView noteText, FlexboxLayout tagsLayout, ImageView iconImage, TextView codeText, LinearLayoutCompat sortBar, LinearLayoutCompat pageBar, TextView priceText, TextView discountText, LinearLayoutCompat taxBar, TextView subtotalText, TextView shippingText, LinearLayoutCompat discountBar, TextView grandTotalText, ClpProjectNoTextView projectNoThree, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, TextView rowLabel, ImageView rowIcon, LinearLayoutCompat rowBar, TextView rowValue, ClpProjectNoTextView projectNoFour, ConstraintLayout bottomLayout, Button primaryButton, TextView primaryLabel, TextView secondaryLabel, Button secondaryButton, TextView noticeLabel, TextView infoLabel, TextView hintLabel, TextView warnLabel, TextView errorLabel, ConstraintLayout footerLayout, LinearLayoutCompat footerBar, LinearLayoutCompat footerTwoBar, TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.statusLabel = statusLabel;
        this.referenceLabel = referenceLabel;
        this.summaryLayout = summaryLayout;
        this.pageText = pageText;
        this.logoImage = logoImage;
        this.filterBar = filterBar;
        this.countText = countText;
        this.itemsLayout = itemsLayout;
        this.detailsLayout = detailsLayout;
        this.headerLayout = headerLayout;
        this.issueDateView = issueDateView;
        this.dueDateView = dueDateView;
        this.projectNoView = projectNoView;
        this.projectNoTwoView = projectNoTwoView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.totalLabel = totalLabel;
        this.balanceLabel = balanceLabel;
        this.paidLabel = paidLabel;
        this.issueDate = issueDate;
        this.dueDate = dueDate;
        this.noteText = noteText;
        this.tagsLayout = tagsLayout;
        this.iconImage = iconImage;
        this.codeText = codeText;
        this.sortBar = sortBar;
        this.pageBar = pageBar;
        this.priceText = priceText;
        this.discountText = discountText;
        this.taxBar = taxBar;
        this.subtotalText = subtotalText;
        this.shippingText = shippingText;
        this.discountBar = discountBar;
        this.grandTotalText = grandTotalText;
        this.projectNoThree = projectNoThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowLabel = rowLabel;
        this.rowIcon = rowIcon;
        this.rowBar = rowBar;
        this.rowValue = rowValue;
        this.projectNoFour = projectNoFour;
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.secondaryButton = secondaryButton;
        this.noticeLabel = noticeLabel;
        this.infoLabel = infoLabel;
        this.hintLabel = hintLabel;
        this.warnLabel = warnLabel;
        this.errorLabel = errorLabel;
        this.footerLayout = footerLayout;
        this.footerBar = footerBar;
        this.footerTwoBar = footerTwoBar;
        this.footerText = footerText;
    }

    /**
     * Returns the ConstraintLayout stored in root at construction, the same instance on every
     * call, which is what the ViewBinding interface exposes to generic callers.
     */
    @Override public View getRoot() { return root; }
}
