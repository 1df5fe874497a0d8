/*
 * Holds the child views of seven different layouts in one class. Each constructor fixes variant to
 * a number from 0 to 6 and stores its arguments in the shared fields, so the same field name holds
 * different widget types depending on which constructor ran. Fields typed Object or View take
 * whatever the chosen layout puts there, including nested bindings and MultiHolder instances, so
 * readers must cast according to variant. getRoot switches on variant to pick the field that holds
 * that layout's root and casts it to the root type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.log.MultiHolder;
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.skydoves.powerspinner.PowerSpinnerView;
import bindings.MoveInLinkExpiredBinding;

/** View binding shared by several layouts; {@code variant} tells which layout the fields hold. */
public final class LayoutVariantBinding implements ViewBinding {
    /**
     * Each constructor fixes this to a number from 0 to 6, and getRoot reads it. Callers that cast
     * the Object or View fields must check it first, because a cast that does not match the
     * constructor that ran throws ClassCastException.
     */
    public final int variant;

    /**
     * Holds the root in variants 5 and 6, both LinearLayouts. It is a MultiHolder in variant 4 and
     * a ConstraintLayout in variants 0 to 3.
     */
    public final Object containerView;

    /**
     * This is the root in variants 0, 1, 3 and 4. In variants 2, 5 and 6 it holds an inner
     * ConstraintLayout that getRoot never returns.
     */
    public final ViewGroup rootLayout;

    public final TextView titleView;

    public final TextView valueView;

    public final View footerView;

    /**
     * Holds the root in variant 2. Elsewhere it is a PowerSpinnerView (0, 1, 3, 4), a MultiHolder
     * (5) or a Button (6).
     */
    public final Object headerView;

    public final View panelView;

    /**
     * Every variant's widget here fits the TextView type: a Switch in variant 2, an EditText in 0,
     * 1, 3, 4 and 5, and a ClpProjectNoTextView in 6.
     */
    public final TextView inputView;

    public final View toggleView;

    public final View detailView;

    /**
     * Holds a TextView in variants 0, 1 and 6, a LinearLayout in 2, an ImageTextBinding2 in 4, a
     * Button in 5 and a PaginationIndicatorView in 3.
     */
    public final Object contentView;

    public final View actionView;

    /**
     * Holds a MoveInLinkExpiredBinding in variant 3 and an ImageTextBinding2 in variant 5. In the
     * other variants it is a Switch, ConstraintLayout or text view.
     */
    public final Object statusView;

    /**
     * Variant 2: the first argument, kept in headerView, is the layout root. Its three Switch
     * arguments land in statusView, inputView and toggleView.
     */
    public LayoutVariantBinding(LinearLayout headerView, ConstraintLayout rootLayout, ConstraintLayout containerView, LinearLayout panelView, LinearLayout contentView, LinearLayout actionView, Switch statusView, Switch inputView, Switch toggleView, TextView titleView, TextView valueView, TextView footerView, TextView detailView) {
        this.variant = 2;
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.containerView = containerView;
        this.panelView = panelView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.statusView = statusView;
        this.inputView = inputView;
        this.toggleView = toggleView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.detailView = detailView;
    }

    /**
     * Variant 1: rootLayout is the root, panelView takes a plain View and headerView a
     * PowerSpinnerView.
     */
    public LayoutVariantBinding(ConstraintLayout rootLayout, View panelView, ConstraintLayout containerView, TextView titleView, TextView valueView, TextView footerView, EditText inputView, PowerSpinnerView headerView, TextView detailView, ConstraintLayout statusView, TextView contentView, ConstraintLayout toggleView, TextView actionView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.containerView = containerView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.inputView = inputView;
        this.headerView = headerView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.contentView = contentView;
        this.toggleView = toggleView;
        this.actionView = actionView;
    }

    /**
     * Variant 0: two PowerSpinnerViews go to headerView and panelView, and two EditTexts go to
     * inputView and toggleView.
     */
    public LayoutVariantBinding(ConstraintLayout rootLayout, PowerSpinnerView headerView, TextView titleView, TextView valueView, EditText inputView, TextView footerView, PowerSpinnerView panelView, TextView detailView, TextView contentView, EditText toggleView, TextView actionView, TextView statusView, ConstraintLayout containerView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.inputView = inputView;
        this.footerView = footerView;
        this.panelView = panelView;
        this.detailView = detailView;
        this.contentView = contentView;
        this.toggleView = toggleView;
        this.actionView = actionView;
        this.statusView = statusView;
        this.containerView = containerView;
    }

    /**
     * Variant 4: the LinearLayout root is kept in rootLayout, and toggleView and actionView also
     * receive EditTexts.
     */
    public LayoutVariantBinding(LinearLayout rootLayout, MultiHolder containerView, Button detailView, TextView titleView, EditText inputView, ImageTextBinding2 contentView, TextView valueView, EditText toggleView, PowerSpinnerView headerView, TextView footerView, EditText actionView, ClpNeedHelpTextView statusView, PowerSpinnerView panelView) {
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.containerView = containerView;
        this.detailView = detailView;
        this.titleView = titleView;
        this.inputView = inputView;
        this.contentView = contentView;
        this.valueView = valueView;
        this.toggleView = toggleView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.statusView = statusView;
        this.panelView = panelView;
    }

    /**
     * Variant 5: the LinearLayout root arrives first and is kept in containerView, while
     * rootLayout gets an inner ConstraintLayout.
     */
    public LayoutVariantBinding(LinearLayout containerView, MultiHolder headerView, TextView titleView, EditText inputView, LinearLayout panelView, ConstraintLayout rootLayout, TextView valueView, EditText toggleView, ClpNeedHelpTextView detailView, Button contentView, LinearLayout actionView, TextView footerView, ImageTextBinding2 statusView) {
        this.variant = 5;
        this.containerView = containerView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.inputView = inputView;
        this.panelView = panelView;
        this.rootLayout = rootLayout;
        this.valueView = valueView;
        this.toggleView = toggleView;
        this.detailView = detailView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.statusView = statusView;
    }

    /**
     * Variant 3: footerView takes a RecyclerView and statusView a MoveInLinkExpiredBinding. Three
     * PowerSpinnerViews fill headerView, panelView and toggleView.
     */
    public LayoutVariantBinding(ConstraintLayout rootLayout, RecyclerView footerView, TextView titleView, ImageView detailView, PowerSpinnerView headerView, ConstraintLayout containerView, PowerSpinnerView panelView, PaginationIndicatorView contentView, LinearLayoutCompat actionView, EditText inputView, MoveInLinkExpiredBinding statusView, TextView valueView, PowerSpinnerView toggleView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.headerView = headerView;
        this.containerView = containerView;
        this.panelView = panelView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.inputView = inputView;
        this.statusView = statusView;
        this.valueView = valueView;
        this.toggleView = toggleView;
    }

    /**
     * Variant 6: as in variant 5, the root goes to containerView. inputView and toggleView both
     * get ClpProjectNoTextViews.
     */
    public LayoutVariantBinding(LinearLayout containerView, ConstraintLayout rootLayout, TextView titleView, TextView valueView, TextView footerView, Button headerView, ImageView panelView, ClpProjectNoTextView inputView, ClpProjectNoTextView toggleView, TextView detailView, TextView contentView, TextView actionView, TextView statusView) {
        this.variant = 6;
        this.containerView = containerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.panelView = panelView;
        this.inputView = inputView;
        this.toggleView = toggleView;
        this.detailView = detailView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.statusView = statusView;
    }

    @Override
    public final View getRoot() {
        // Each case casts the field that holds the root for its variant. Variant 6 takes the
        // default branch and casts containerView.
        switch (this.variant) {
            case 0:
            return (ConstraintLayout) rootLayout;
            case 1:
            return (ConstraintLayout) rootLayout;
            case 2:
            // Variant 2 keeps its root in headerView, not rootLayout.
            return (LinearLayout) headerView;
            case 3:
            return (ConstraintLayout) rootLayout;
            case 4:
            return (LinearLayout) rootLayout;
            case 5:
            return (LinearLayout) containerView;
            default:
            return (LinearLayout) containerView;
        }
    }
}
