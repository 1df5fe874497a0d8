/*
 * Gathers the views of one large ConstraintLayout section into 60 public fields so callers reach
 * them directly. The constructor only stores what it is given, and getRoot returns the root.
 * Nothing here finds, checks or changes a view. CardListItemBinding holds an instance of this
 * class as a nested binding, so these views can also be reached through that card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.DrawableLeftCenterButtonView;

public final class ScreenContentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Two of the three LinearLayoutCompat containers; the third, actionsContainer, is declared
     * further down.
     */
    public final LinearLayoutCompat topContainer;
    public final LinearLayoutCompat detailsContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView infoView;
    public final Button primaryButton;
    /**
     * Kept with its custom component type, like termsView, so callers can use that type's own
     * methods without casting.
     */
    public final ClpProjectNoTextView projectNoView;
    /**
     * An ImageButton rather than a Button like the other button fields, so it has no text of its
     * own.
     */
    public final ImageButton closeButton;
    public final TextView statusView;
    public final TextView statusLabel;
    /**
     * A custom button component, kept as its own type rather than as Button.
     */
    public final DrawableLeftCenterButtonView iconButton;
    public final TextView sectionTitle;
    public final ConstraintLayout sectionLayout;
    /**
     * One of three RecyclerViews here, with chargeList and detailList; this class sets no adapter
     * or layout manager on any of them.
     */
    public final RecyclerView itemsList;
    public final TextView itemsLabel;
    public final ConstraintLayout summaryLayout;
    public final TextView summaryTitle;
    public final TextView summaryValue;
    public final TextView amountLabel;
    public final TextView amountValue;
    public final TextView dateLabel;
    public final TextView dateValue;
    public final ConstraintLayout periodLayout;
    public final TextView periodValue;
    public final ConstraintLayout usageLayout;
    public final TextView usageTitle;
    public final TextView usageValue;
    public final TextView usageUnit;
    public final LinearLayout usageRow;
    public final ConstraintLayout chargeLayout;
    public final TextView chargeTitle;
    public final ConstraintLayout chargeDetailLayout;
    /**
     * Held as a plain View, the only field not narrowed to a widget type, so only View methods
     * apply to it without a cast.
     */
    public final View divider;
    public final RecyclerView chargeList;
    public final TextView chargeLabel;
    public final TextView chargeValue;
    public final TextView totalLabel;
    public final ConstraintLayout totalLayout;
    public final TextView totalValue;
    public final TextView priceView;
    public final TextView noteView;
    public final ClpTermsTextView termsView;
    public final LinearLayoutCompat actionsContainer;
    public final TextView actionsTitle;
    public final Button secondaryButton;
    public final TextView listTitle;
    public final RecyclerView detailList;
    /**
     * confirmButton, cancelButton, footerButton, primaryButton and secondaryButton are plain
     * Buttons; only iconButton uses a custom type.
     */
    public final Button confirmButton;
    public final Button cancelButton;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final TextView footerTitle;
    public final TextView footerValue;
    public final Button footerButton;
    public final TextView footerNote;
    public final TextView footerLink;
    public final TextView footerHint;

    /**
     * Takes 60 views in the same order as the field declarations. Many neighbouring parameters
     * share TextView or ConstraintLayout, so swapping two of the same type compiles but wires each
     * field to the wrong view. No argument is checked for null.
     */
    public ScreenContentBinding(ConstraintLayout rootLayout, LinearLayoutCompat topContainer, LinearLayoutCompat detailsContainer, TextView titleView, TextView subtitleView, TextView descriptionView,
            TextView infoView, Button primaryButton, ClpProjectNoTextView projectNoView, ImageButton closeButton, TextView statusView, TextView statusLabel,
            DrawableLeftCenterButtonView iconButton, TextView sectionTitle, ConstraintLayout sectionLayout, RecyclerView itemsList, TextView itemsLabel,
            ConstraintLayout summaryLayout, TextView summaryTitle, TextView summaryValue, TextView amountLabel, TextView amountValue, TextView dateLabel, TextView dateValue,
            ConstraintLayout periodLayout, TextView periodValue, ConstraintLayout usageLayout, TextView usageTitle, TextView usageValue, TextView usageUnit,
            LinearLayout usageRow, ConstraintLayout chargeLayout, TextView chargeTitle, ConstraintLayout chargeDetailLayout, View divider, RecyclerView chargeList,
            TextView chargeLabel, TextView chargeValue, TextView totalLabel, ConstraintLayout totalLayout, TextView totalValue, TextView priceView,
            TextView noteView, ClpTermsTextView termsView, LinearLayoutCompat actionsContainer, TextView actionsTitle, Button secondaryButton,
            TextView listTitle, RecyclerView detailList, Button confirmButton, Button cancelButton, ImageView leftIcon, ImageView centerIcon,
            ImageView rightIcon, TextView footerTitle, TextView footerValue, Button footerButton, TextView footerNote, TextView footerLink,
            TextView footerHint) {
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.detailsContainer = detailsContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.infoView = infoView;
        this.primaryButton = primaryButton;
        this.projectNoView = projectNoView;
        this.closeButton = closeButton;
        this.statusView = statusView;
        this.statusLabel = statusLabel;
        this.iconButton = iconButton;
        this.sectionTitle = sectionTitle;
        this.sectionLayout = sectionLayout;
        this.itemsList = itemsList;
        this.itemsLabel = itemsLabel;
        this.summaryLayout = summaryLayout;
        this.summaryTitle = summaryTitle;
        this.summaryValue = summaryValue;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.periodLayout = periodLayout;
        this.periodValue = periodValue;
        this.usageLayout = usageLayout;
        this.usageTitle = usageTitle;
        this.usageValue = usageValue;
        this.usageUnit = usageUnit;
        this.usageRow = usageRow;
        this.chargeLayout = chargeLayout;
        this.chargeTitle = chargeTitle;
        this.chargeDetailLayout = chargeDetailLayout;
        this.divider = divider;
        this.chargeList = chargeList;
        this.chargeLabel = chargeLabel;
        this.chargeValue = chargeValue;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
        this.totalValue = totalValue;
        this.priceView = priceView;
        this.noteView = noteView;
        this.termsView = termsView;
        this.actionsContainer = actionsContainer;
        this.actionsTitle = actionsTitle;
        this.secondaryButton = secondaryButton;
        this.listTitle = listTitle;
        this.detailList = detailList;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.footerTitle = footerTitle;
        this.footerValue = footerValue;
        this.footerButton = footerButton;
        this.footerNote = footerNote;
        this.footerLink = footerLink;
        this.footerHint = footerHint;
    }

    /**
     * Returns the ConstraintLayout given first to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
