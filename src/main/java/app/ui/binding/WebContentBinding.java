/*
 * Serves two different layouts through one class. Each constructor fills the same fields from its
 * own set of views and records in variant which one it used. Several fields are typed Object or a
 * broad view type because what they hold differs by variant, so callers must check variant before
 * casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.InfoCard;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import app.ui.binding.ContentPanel;

public final class WebContentBinding implements ViewBinding {
    // Tells which of the two layouts this binding holds: 0 for the web view layout, 1 for the header layout
    public final int variant;
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Object-typed fields hold different things per variant. For example, primaryOption is a
     * CheckBox under variant 0 but a MiddleSectionBinding under variant 1, so casting without
     * checking variant throws ClassCastException.
     */
    public final Object content;
    public final TextView messageText;
    public final Object primaryOption;
    public final Object primaryDetail;
    /**
     * topContainer holds a NestedScrollView or a NavHeaderComponent, so it is typed ViewGroup.
     * actionView holds a NestedScrollView or a Button, so it is typed View.
     */
    public final ViewGroup topContainer;
    public final TextView noteText;
    public final Object secondaryOption;
    public final Object secondaryDetail;
    public final View actionView;
    public final Object extra;
    public final Object bottomItem;

    public WebContentBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
                             LinearLayout content, TextView messageText,
                             CheckBox primaryOption, WebView primaryDetail,
                             NestedScrollView topContainer, TextView noteText,
                             CheckBox secondaryOption, WebView secondaryDetail,
                             NestedScrollView actionView, TextView extra,
                             View bottomItem) {
        // This constructor's CheckBox, WebView and NestedScrollView arguments belong to the layout
        // marked variant 0.
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.content = content;
        this.messageText = messageText;
        this.primaryOption = primaryOption;
        this.primaryDetail = primaryDetail;
        this.topContainer = topContainer;
        this.noteText = noteText;
        this.secondaryOption = secondaryOption;
        this.secondaryDetail = secondaryDetail;
        this.actionView = actionView;
        this.extra = extra;
        this.bottomItem = bottomItem;
    }

    /**
     * Parameter order differs from the other constructor: titleText is second there but eleventh
     * here.
     */
    public WebContentBinding(LinearLayout rootView, InfoCard content, TopSectionBinding extra,
                             MiddleSectionBinding primaryOption, ContentPanel secondaryOption,
                             ToolbarBinding primaryDetail, BottomSectionBinding secondaryDetail,
                             NavHeaderComponent topContainer, Button actionView,
                             NoticeSectionBinding bottomItem, TextView titleText, TextView subtitleText,
                             TextView messageText, TextView noteText) {
        this.variant = 1;
        this.rootView = rootView;
        this.content = content;
        this.extra = extra;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.primaryDetail = primaryDetail;
        this.secondaryDetail = secondaryDetail;
        this.topContainer = topContainer;
        this.actionView = actionView;
        this.bottomItem = bottomItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.noteText = noteText;
    }

    @Override
    public final View getRoot() {
        // Either variant returns rootView, the LinearLayout each constructor received first.
        int i = this.variant;
        if (i == 0) {
            return this.rootView;
        }
        return this.rootView;
    }
}
