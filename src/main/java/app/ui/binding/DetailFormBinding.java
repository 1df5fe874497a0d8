/*
 * Gathers the views of one form into final public fields: edit inputs, labels, arrow icons, radio
 * groups and buttons, a dropdown spinner and a divider. Callers then set text, read input and
 * toggle visibility without searching by id. The constructor only stores what it is given, in
 * parameter order, and getRoot returns the outer LinearLayout. Nothing here inflates a layout or
 * checks for null, so whoever builds the binding must already hold every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class DetailFormBinding implements ViewBinding {
    /**
     * The outer LinearLayout. getRoot returns this field, so it is the view to attach to a parent
     * or to set as screen content.
     */
    public final LinearLayout rootView;
    /**
     * EditText fields such as this one hold the editable input; getText() on them returns an
     * Editable, which callers turn into a String with toString().
     */
    public final EditText bidConfirmationEditText;
    public final TextView bidEndTitle;
    public final TextView bidForfeitAmount;
    public final LinearLayout bidForfeitLayout;
    /**
     * Arrow icons like this are plain ImageViews. Any rotation or drawable change is left to the
     * caller, since the binding only holds the reference.
     */
    public final ImageView bidForfeitArrow;
    public final RadioButton bidForfeitNo;
    public final TextView bidForfeitNoAgree;
    public final RadioButton bidForfeitYes;
    /**
     * bidForfeitYesOrNo is a RadioGroup held beside the bidForfeitYes and bidForfeitNo
     * RadioButtons. The binding records no link between group and buttons, so callers read either
     * the group's checked id or each button's own checked state.
     */
    public final RadioGroup bidForfeitYesOrNo;
    public final EditText bidMarginEditText;
    public final TextView bidMarginText;
    public final TextView bidMarginHint;
    public final ImageView bidMarginTextArrow;
    /**
     * A second RadioGroup. The bidYes and bidNo buttons below are separate fields, and no tie to
     * this group is recorded here.
     */
    public final RadioGroup bidMarginTextYesOrNo;
    public final TextView bidMinimumPrice;
    public final TextView bidMinimumPriceAmount;
    public final RadioButton bidNo;
    public final RadioButton bidYes;
    public final TextView bidHistoryText;
    public final EditText completeAuctionEditText;
    public final TextView completeAuctionText;
    public final TextView completeAuctionTextPrice;
    public final LinearLayout completeAuctionLabelLayout;
    public final ImageView completeAuctionTextArrow;
    public final ImageView completeAuctionNoAgreeArrow;
    public final LinearLayout completeAuctionTextStroke;
    public final TextView completeAuctionNoAgreeText;
    public final TextView completeAuctionNoAgreeTextQty;
    public final TextView completeAuctionYesAgreeText;
    public final ImageView completeAuctionYesAgreeArrow;
    public final TextView completeAuctionYesAgreeTextQty;
    public final TextView contactPermissionText;
    public final RadioGroup contactPermissionGroup;
    public final TextView debitCardExpire;
    public final TextView debitCardExpireDate;
    /**
     * The new, saved and other card RadioButtons are separate fields, and this binding holds no
     * RadioGroup for them, so keeping only one checked is up to the caller or the layout.
     */
    public final RadioButton debitCardNewCard;
    public final RadioButton debitCardSavedCard;
    public final ImageView debitCardAddressArrow;
    public final RadioButton debitCardOtherCard;
    public final LinearLayout deliveryLayout;
    /**
     * A PowerSpinnerView from the powerspinner library: a dropdown whose items and selection are
     * set through that library's own API, not through the platform Spinner methods.
     */
    public final PowerSpinnerView debitCardMonth;
    public final TextView debitCardMonthLabel;
    public final EditText debitCardOwnerEditText;
    public final TextView debitCardOwnerName;
    public final TextView shopReviewText;
    public final ImageView shopReviewTextArrow;
    /**
     * Held only as a View, so just the base View API, such as visibility, is available without a
     * cast.
     */
    public final View shoppingBagBottomStroke;

    /**
     * Parameters are positional, and long runs of them share a type (TextView, EditText,
     * ImageView, RadioButton). Two swapped arguments of one type still compile but bind the wrong
     * views, so a call site must follow this list exactly.
     */
    public DetailFormBinding(LinearLayout rootView,
                             EditText bidConfirmationEditText, TextView bidEndTitle,
                             TextView bidForfeitAmount, LinearLayout bidForfeitLayout,
                             ImageView bidForfeitArrow, RadioButton bidForfeitNo,
                             TextView bidForfeitNoAgree, RadioButton bidForfeitYes,
                             RadioGroup bidForfeitYesOrNo, EditText bidMarginEditText,
                             TextView bidMarginText, TextView bidMarginHint,
                             ImageView bidMarginTextArrow, RadioGroup bidMarginTextYesOrNo,
                             TextView bidMinimumPrice, TextView bidMinimumPriceAmount,
                             RadioButton bidNo, RadioButton bidYes, TextView bidHistoryText,
                             EditText completeAuctionEditText, TextView completeAuctionText,
                             TextView completeAuctionTextPrice, LinearLayout completeAuctionLabelLayout,
                             ImageView completeAuctionTextArrow, ImageView completeAuctionNoAgreeArrow,
                             LinearLayout completeAuctionTextStroke, TextView completeAuctionNoAgreeText,
                             TextView completeAuctionNoAgreeTextQty, TextView completeAuctionYesAgreeText,
                             ImageView completeAuctionYesAgreeArrow, TextView completeAuctionYesAgreeTextQty,
                             TextView contactPermissionText, RadioGroup contactPermissionGroup,
                             TextView debitCardExpire, TextView debitCardExpireDate,
                             RadioButton debitCardNewCard, RadioButton debitCardSavedCard,
                             ImageView debitCardAddressArrow, RadioButton debitCardOtherCard,
                             LinearLayout deliveryLayout, PowerSpinnerView debitCardMonth,
                             TextView debitCardMonthLabel, EditText debitCardOwnerEditText,
                             TextView debitCardOwnerName, TextView shopReviewText,
                             ImageView shopReviewTextArrow, View shoppingBagBottomStroke) {
        // Each argument is stored as given. A null passed here surfaces only later, as a
        // NullPointerException where a caller first uses that field.
        this.rootView = rootView;
        this.bidConfirmationEditText = bidConfirmationEditText;
        this.bidEndTitle = bidEndTitle;
        this.bidForfeitAmount = bidForfeitAmount;
        this.bidForfeitLayout = bidForfeitLayout;
        this.bidForfeitArrow = bidForfeitArrow;
        this.bidForfeitNo = bidForfeitNo;
        this.bidForfeitNoAgree = bidForfeitNoAgree;
        this.bidForfeitYes = bidForfeitYes;
        this.bidForfeitYesOrNo = bidForfeitYesOrNo;
        this.bidMarginEditText = bidMarginEditText;
        this.bidMarginText = bidMarginText;
        this.bidMarginHint = bidMarginHint;
        this.bidMarginTextArrow = bidMarginTextArrow;
        this.bidMarginTextYesOrNo = bidMarginTextYesOrNo;
        this.bidMinimumPrice = bidMinimumPrice;
        this.bidMinimumPriceAmount = bidMinimumPriceAmount;
        this.bidNo = bidNo;
        this.bidYes = bidYes;
        this.bidHistoryText = bidHistoryText;
        this.completeAuctionEditText = completeAuctionEditText;
        this.completeAuctionText = completeAuctionText;
        this.completeAuctionTextPrice = completeAuctionTextPrice;
        this.completeAuctionLabelLayout = completeAuctionLabelLayout;
        this.completeAuctionTextArrow = completeAuctionTextArrow;
        this.completeAuctionNoAgreeArrow = completeAuctionNoAgreeArrow;
        this.completeAuctionTextStroke = completeAuctionTextStroke;
        this.completeAuctionNoAgreeText = completeAuctionNoAgreeText;
        this.completeAuctionNoAgreeTextQty = completeAuctionNoAgreeTextQty;
        this.completeAuctionYesAgreeText = completeAuctionYesAgreeText;
        this.completeAuctionYesAgreeArrow = completeAuctionYesAgreeArrow;
        this.completeAuctionYesAgreeTextQty = completeAuctionYesAgreeTextQty;
        this.contactPermissionText = contactPermissionText;
        this.contactPermissionGroup = contactPermissionGroup;
        this.debitCardExpire = debitCardExpire;
        this.debitCardExpireDate = debitCardExpireDate;
        this.debitCardNewCard = debitCardNewCard;
        this.debitCardSavedCard = debitCardSavedCard;
        this.debitCardAddressArrow = debitCardAddressArrow;
        this.debitCardOtherCard = debitCardOtherCard;
        this.deliveryLayout = deliveryLayout;
        this.debitCardMonth = debitCardMonth;
        this.debitCardMonthLabel = debitCardMonthLabel;
        this.debitCardOwnerEditText = debitCardOwnerEditText;
        this.debitCardOwnerName = debitCardOwnerName;
        this.shopReviewText = shopReviewText;
        this.shopReviewTextArrow = shopReviewTextArrow;
        this.shoppingBagBottomStroke = shoppingBagBottomStroke;
    }

    /**
     * Returns the same LinearLayout passed first to the constructor, never one of its children.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
