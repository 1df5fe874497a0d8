/*
 * Keeps the child views of layout variants 0 to 17 in eight shared fields plus a root. Each
 * dedicated constructor fixes variant and spreads its arguments over those fields, so a field such
 * as footerView holds a Button in one layout and a nested binding in another. Every variant keeps
 * its root in rootLayout, and getRoot only casts that field to the type the variant expects. One
 * further constructor takes variant as an argument instead of fixing it. Most fields are typed
 * Object, so callers read variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.billing.binding.LoginLandingBinding;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView;
import com.belvavex.clp_revamp.modules.fit.components.SummaryGroupView;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;
import app.ui.binding.CompleteProfileBinding;
import app.log.MultiHolder;

/** View binding shared by several layouts; {@code variant} tells which layout the fields hold. */
public final class PageVariantBinding implements ViewBinding {
    /**
     * Each dedicated constructor fixes this value. Variants 4 and 14 are reachable only through
     * the constructor that takes variant as an argument, and that constructor stores any int
     * without checking it.
     */
    public final int variant;

    /**
     * A TextView in most variants. The exceptions are an EditText (6), a ConstraintLayout (9), an
     * ImageTextBinding2 (11) and a NavHeaderComponent (15).
     */
    public final Object headerView;

    public final Object contentView;

    public final Object bodyView;

    public final Object buttonView;

    /**
     * A Button in variants 0, 5, 6, 8 to 12, 15 and 16, and in the variant-taking constructor. It
     * holds a LoginLandingBinding in 7, a ToolbarBinding in 13, a RecyclerView in 1, a CheckBox in
     * 2 and a LinearLayout in 3 and 17, so check variant before casting.
     */
    public final Object footerView;

    public final Object actionView;

    /**
     * Every variant stores its root here, and getRoot returns it in every case; only the cast type
     * changes.
     */
    public final ViewGroup rootLayout;

    /**
     * In variant 7 this holds another PageVariantBinding, so one binding can contain a nested one
     * of the same class. The nested object's own variant then says how to read its fields.
     */
    public final Object panelView;

    /**
     * Takes variant from the caller and stores it unchecked. The parameters do not follow the
     * field names: view2 goes to headerView, appbarLayout to contentView, recParent to bodyView,
     * view3 to buttonView, loginButton to footerView and view4 to actionView. A rootView that does
     * not match the type getRoot lists for the given variant fails only when getRoot runs, with
     * ClassCastException.
     */
    public PageVariantBinding(ViewGroup rootView, ViewGroup view, Object view2, View appbarLayout, Object recParent, ClpNeedHelpTextView view3, Button loginButton, LoginLandingBinding view4, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.panelView = view;
        this.headerView = view2;
        this.contentView = appbarLayout;
        this.bodyView = recParent;
        this.buttonView = view3;
        this.footerView = loginButton;
        this.actionView = view4;
    }

    /**
     * Variant 17 has no case of its own in getRoot. It reaches the default branch, which expects
     * the LinearLayout passed here.
     */
    public PageVariantBinding(LinearLayout rootLayout, TextView headerView, LinearLayout footerView, TextView contentView, TextView bodyView, LinearLayout panelView, TextView buttonView, TextView actionView) {
        this.variant = 17;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.panelView = panelView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 8: the root is a NestedScrollView, and four SummaryGroupViews fill panelView,
     * bodyView, buttonView and actionView.
     */
    public PageVariantBinding(NestedScrollView rootLayout, SummaryGroupView panelView, SummaryGroupView bodyView, SummaryGroupView buttonView, TextView headerView, Button footerView, TextView contentView, SummaryGroupView actionView) {
        this.variant = 8;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.actionView = actionView;
    }

    /**
     * Variant 7: footerView, panelView, contentView and buttonView receive a LoginLandingBinding,
     * a PageVariantBinding, a CompleteProfileBinding and a CardListItemBinding, and the root is a
     * RelativeLayout.
     */
    public PageVariantBinding(RelativeLayout rootLayout, LoginLandingBinding footerView, PageVariantBinding panelView, CompleteProfileBinding contentView, TextView headerView, ConsumptionHistoryCardView bodyView, CardListItemBinding buttonView, NestedScrollView actionView) {
        this.variant = 7;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.panelView = panelView;
        this.contentView = contentView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 2: footerView holds a CheckBox, actionView a WebView and buttonView a
     * NestedScrollView.
     */
    public PageVariantBinding(LinearLayout rootLayout, CheckBox footerView, TextView headerView, View panelView, TextView contentView, NestedScrollView buttonView, TextView bodyView, WebView actionView) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.headerView = headerView;
        this.panelView = panelView;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.bodyView = bodyView;
        this.actionView = actionView;
    }

    /**
     * Variant 16: panelView takes a MultiHolder and actionView an ImageTextBinding2, beside a
     * Button in footerView.
     */
    public PageVariantBinding(LinearLayout rootLayout, MultiHolder panelView, NavHeaderComponent contentView, TextView headerView, ClpNeedHelpTextView bodyView, Button footerView, ClpPartialBoldTextView buttonView, ImageTextBinding2 actionView) {
        this.variant = 16;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.contentView = contentView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 10: bodyView and buttonView receive an AccountFormBinding and a TwoVariantBinding.
     */
    public PageVariantBinding(LinearLayout rootLayout, ClpProjectNoTextView panelView, ImageTextBinding2 contentView, AccountFormBinding bodyView, TwoVariantBinding buttonView, ClpNeedHelpTextView actionView, Button footerView, TextView headerView) {
        this.variant = 10;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.headerView = headerView;
    }

    /**
     * Variant 12 is the only one whose root is a LinearLayoutCompat, which matches its own case in
     * getRoot.
     */
    public PageVariantBinding(LinearLayoutCompat rootLayout, TextView headerView, TextView contentView, TextView bodyView, NavHeaderComponent panelView, Button footerView, TextView buttonView, ClpNeedHelpTextView actionView) {
        this.variant = 12;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.panelView = panelView;
        this.footerView = footerView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 13: footerView holds a ToolbarBinding, and actionView a spinner.
     */
    public PageVariantBinding(ConstraintLayout rootLayout, ToolbarBinding footerView, TextView headerView, LinearLayoutCompat buttonView, TextView contentView, ImageView panelView, TextView bodyView, PowerSpinnerView actionView) {
        this.variant = 13;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.headerView = headerView;
        this.buttonView = buttonView;
        this.contentView = contentView;
        this.panelView = panelView;
        this.bodyView = bodyView;
        this.actionView = actionView;
    }

    /**
     * Variant 15: the root and actionView are both NestedScrollViews. contentView holds an
     * AccountFormBinding, as bodyView does in variant 10.
     */
    public PageVariantBinding(NestedScrollView rootLayout, ConstraintLayout panelView, Button footerView, NavHeaderComponent headerView, AccountFormBinding contentView, ClpNeedHelpTextView bodyView, ClpTermsTextView buttonView, NestedScrollView actionView) {
        this.variant = 15;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 11: three PowerSpinnerViews fill bodyView, buttonView and actionView, and headerView
     * holds an ImageTextBinding2.
     */
    public PageVariantBinding(LinearLayout rootLayout, MultiHolder panelView, ImageTextBinding2 headerView, ClpNeedHelpTextView contentView, Button footerView, PowerSpinnerView bodyView, PowerSpinnerView buttonView, PowerSpinnerView actionView) {
        this.variant = 11;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 3: bodyView and actionView are ConstraintLayouts and buttonView is an EditText.
     */
    public PageVariantBinding(ConstraintLayout rootLayout, TextView headerView, LinearLayout footerView, ConstraintLayout bodyView, TextView contentView, EditText buttonView, ImageView panelView, ConstraintLayout actionView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.panelView = panelView;
        this.actionView = actionView;
    }

    /**
     * Variant 1: footerView holds a RecyclerView and actionView an EditText.
     */
    public PageVariantBinding(ConstraintLayout rootLayout, TextView headerView, RecyclerView footerView, TextView contentView, EditText actionView, ImageView panelView, TextView bodyView, TextView buttonView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.panelView = panelView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
    }

    /**
     * Variant 5: besides the Button in footerView, panelView and actionView hold custom text views
     * and the other four fields hold TextViews.
     */
    public PageVariantBinding(LinearLayout rootLayout, Button footerView, ClpProjectNoTextView panelView, ClpNeedHelpTextView actionView, TextView headerView, TextView contentView, TextView bodyView, TextView buttonView) {
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.panelView = panelView;
        this.actionView = actionView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
    }

    /**
     * Variant 6: headerView and buttonView are EditTexts and actionView is a CLPTextInput.
     */
    public PageVariantBinding(LinearLayout rootLayout, ClpProjectNoTextView panelView, EditText headerView, ImageTextBinding2 contentView, ClpNeedHelpTextView bodyView, Button footerView, EditText buttonView, CLPTextInput actionView) {
        this.variant = 6;
        this.rootLayout = rootLayout;
        this.panelView = panelView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 0: the root is a RelativeLayout, panelView is an ImageView, and the five remaining
     * fields besides footerView are TextViews.
     */
    public PageVariantBinding(RelativeLayout rootLayout, Button footerView, ImageView panelView, TextView headerView, TextView contentView, TextView bodyView, TextView buttonView, TextView actionView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.panelView = panelView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * Variant 9: four ClpProjectNoTextViews fill contentView, bodyView, buttonView and actionView.
     */
    public PageVariantBinding(LinearLayout rootLayout, ConstraintLayout headerView, Button footerView, ImageView panelView, ClpProjectNoTextView contentView, ClpProjectNoTextView bodyView, ClpProjectNoTextView buttonView, ClpProjectNoTextView actionView) {
        this.variant = 9;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.panelView = panelView;
        this.contentView = contentView;
        this.bodyView = bodyView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    @Override
    public final View getRoot() {
        // Every case returns rootLayout, and only the cast differs. The cast throws
        // ClassCastException when rootLayout is not the type listed for the variant. Variant 4
        // expects a LinearLayout and 14 a NestedScrollView, while 17 and any number outside 0 to
        // 16 take the default LinearLayout cast.
        switch (this.variant) {
            case 0:
            return (RelativeLayout) rootLayout;
            case 1:
            return (ConstraintLayout) rootLayout;
            case 2:
            return (LinearLayout) rootLayout;
            case 3:
            return (ConstraintLayout) rootLayout;
            case 4:
            return (LinearLayout) rootLayout;
            case 5:
            return (LinearLayout) rootLayout;
            case 6:
            return (LinearLayout) rootLayout;
            case 7:
            return (RelativeLayout) rootLayout;
            case 8:
            return (NestedScrollView) rootLayout;
            case 9:
            return (LinearLayout) rootLayout;
            case 10:
            return (LinearLayout) rootLayout;
            case 11:
            return (LinearLayout) rootLayout;
            case 12:
            return (LinearLayoutCompat) rootLayout;
            case 13:
            return (ConstraintLayout) rootLayout;
            case 14:
            return (NestedScrollView) rootLayout;
            case 15:
            return (NestedScrollView) rootLayout;
            case 16:
            return (LinearLayout) rootLayout;
            default:
            return (LinearLayout) rootLayout;
        }
    }
}
