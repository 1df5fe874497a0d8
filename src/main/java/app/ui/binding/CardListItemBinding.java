/*
 * Holds the views of a card-shaped list item so callers reach each one through a field instead of
 * searching the view tree. The constructor only stores what it is given, and getRoot returns the
 * card itself. One member, badgeContainer, is a nested ScreenContentBinding rather than a view, so
 * its views are reached through that binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListItemBinding implements ViewBinding {
    public final TextView amountView;
    /**
     * A nested binding, not a view; the view it wraps is badgeContainer.getRoot(), the
     * ConstraintLayout of that binding.
     */
    public final ScreenContentBinding badgeContainer;
    public final TextView captionView;
    public final CardView cardView;
    public final TextView codeView;
    public final LinearLayout container;
    public final TextView dateView;
    public final LinearLayout extraLayout;
    public final LinearLayout footerLayout;
    public final ImageView iconView;
    public final ConstraintLayout layout;
    public final TextView labelView;
    public final TextView noteView;
    public final TextView priceView;
    public final TextView pricingView;
    public final RecyclerView recyclerView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView totalView;
    public final TextView upperView;

    /**
     * Parameter order differs from the alphabetical field order above, and most parameters share
     * the TextView type. Swapping two of them still compiles but binds each field to the wrong
     * view, so callers must pass them in exactly this order.
     */
    public CardListItemBinding(CardView cardView, TextView titleView, RecyclerView recyclerView, TextView subtitleView, TextView priceView, TextView dateView, TextView amountView, LinearLayout container, ConstraintLayout layout, TextView labelView, TextView noteView, TextView pricingView, TextView statusView, TextView totalView, TextView upperView, ImageView iconView, TextView codeView, ScreenContentBinding badgeContainer, LinearLayout footerLayout, TextView captionView, LinearLayout extraLayout) {
        this.cardView = cardView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.container = container;
        this.layout = layout;
        this.labelView = labelView;
        this.noteView = noteView;
        this.pricingView = pricingView;
        this.statusView = statusView;
        this.totalView = totalView;
        this.upperView = upperView;
        this.iconView = iconView;
        this.codeView = codeView;
        this.badgeContainer = badgeContainer;
        this.footerLayout = footerLayout;
        this.captionView = captionView;
        this.extraLayout = extraLayout;
    }

    /**
     * Returns the CardView passed as the first constructor argument, the item's top-level view.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.cardView;
    }
}
