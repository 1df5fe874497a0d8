/*
 * Holds the child views of one of four different layouts behind a single ViewBinding type, with
 * layoutVariant recording which layout an instance was built from. Each constructor takes that
 * layout's views, stores them in shared fields and fixes layoutVariant to 0, 1, 2 or 3. getRoot
 * then uses that value to decide which stored field is the root and how to cast it. Because the
 * same field holds different kinds of object per variant, fields are declared as View, ViewGroup,
 * TextView or Object, and a caller must know the variant before downcasting one.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import bindings.MoveInLinkExpiredBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;

public final class FourVariantBinding implements ViewBinding {
    /**
     * Despite its name, getRoot returns this field only for variant 2; variant 1 keeps a non-root
     * LinearLayoutCompat here and variants 0 and 3 a non-root LinearLayout.
     */
    public final ViewGroup rootLayout;
    public final TextView titleText;
    public final View centerView;
    public final View navView;
    /**
     * Root for variants 0 (a ConstraintLayout) and 3 (a LinearLayoutCompat); variants 1 and 2
     * store an inner ConstraintLayout here.
     */
    public final ViewGroup topLayout;
    /**
     * Holds the LinearLayoutCompat root in variant 1; variant 0 stores a ConstraintLayout and
     * variants 2 and 3 a Button.
     */
    public final View headerButton;
    /**
     * Object because variant 2 stores a TermsFormBinding here, a binding rather than a view, while
     * the other variants store a TextView; detailViewE, detailViewF, actionButton, bottomLayout
     * and footerLayout follow the same pattern.
     */
    public final Object detailViewD;
    public final TextView messageText;
    public final Object detailViewE;
    public final Object detailViewF;
    public final TextView feedbackView;
    public final View detailViewH;
    public final View detailViewJ;
    public final Object actionButton;
    public final View detailViewM;
    public final Object bottomLayout;
    public final Object footerLayout;
    /**
     * Set only by the constructors, to 0 through 3; getRoot relies on it matching the types the
     * constructor stored.
     */
    public final int layoutVariant;

    /**
     * Builds variant 0, whose root is the ConstraintLayout passed as topLayout. All four
     * constructors take 17 arguments, so the argument types, position by position, decide which
     * variant and therefore which root is recorded.
     */
    public FourVariantBinding(ConstraintLayout topLayout, TextView titleText, TextView centerView, TextView detailViewD, TextView detailViewE, TextView detailViewF, TextView detailViewH, TextView detailViewJ, TextView detailViewM, ClpNeedHelpTextView feedbackView, ConstraintLayout headerButton, TextView messageText, LinearLayout rootLayout, ConstraintLayout navView, TextView bottomLayout, TextView actionButton, TextView footerLayout) {
        this.layoutVariant = 0;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.centerView = centerView;
        this.detailViewD = detailViewD;
        this.detailViewE = detailViewE;
        this.detailViewF = detailViewF;
        this.detailViewH = detailViewH;
        this.detailViewJ = detailViewJ;
        this.detailViewM = detailViewM;
        this.feedbackView = feedbackView;
        this.headerButton = headerButton;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
        this.navView = navView;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
    }

    /**
     * Builds variant 2, whose root is rootLayout; detailViewD, detailViewE, detailViewF,
     * bottomLayout, actionButton and footerLayout receive nested bindings rather than views.
     */
    public FourVariantBinding(LinearLayout rootLayout, Button headerButton, ConstraintLayout topLayout, Button navView, LinearLayout centerView, TermsFormBinding detailViewD, ProfileFormBinding detailViewE, UploadFormBinding detailViewF, LinearLayout detailViewH, LinearLayout detailViewJ, NestedScrollView detailViewM, ClpTermsTextView messageText, TextView titleText, DetailFormBinding bottomLayout, WebContentBinding actionButton, MoveInLinkExpiredBinding footerLayout, ClpTermsTextView feedbackView) {
        this.layoutVariant = 2;
        this.rootLayout = rootLayout;
        this.headerButton = headerButton;
        this.topLayout = topLayout;
        this.navView = navView;
        this.centerView = centerView;
        this.detailViewD = detailViewD;
        this.detailViewE = detailViewE;
        this.detailViewF = detailViewF;
        this.detailViewH = detailViewH;
        this.detailViewJ = detailViewJ;
        this.detailViewM = detailViewM;
        this.messageText = messageText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.feedbackView = feedbackView;
    }

    /**
     * Builds variant 1, whose root is the LinearLayoutCompat passed as headerButton, not the one
     * passed as rootLayout.
     */
    public FourVariantBinding(LinearLayoutCompat headerButton, TextView titleText, TextView centerView, TextView detailViewD, TextView detailViewE, TextView detailViewF, ConstraintLayout topLayout, TextView detailViewH, TextView detailViewJ, TextView detailViewM, TextView messageText, TextView bottomLayout, TextView actionButton, TextView footerLayout, TextView navView, TextView feedbackView, LinearLayoutCompat rootLayout) {
        this.layoutVariant = 1;
        this.headerButton = headerButton;
        this.titleText = titleText;
        this.centerView = centerView;
        this.detailViewD = detailViewD;
        this.detailViewE = detailViewE;
        this.detailViewF = detailViewF;
        this.topLayout = topLayout;
        this.detailViewH = detailViewH;
        this.detailViewJ = detailViewJ;
        this.detailViewM = detailViewM;
        this.messageText = messageText;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.navView = navView;
        this.feedbackView = feedbackView;
        this.rootLayout = rootLayout;
    }

    /**
     * Builds variant 3, whose root is the LinearLayoutCompat passed as topLayout.
     */
    public FourVariantBinding(LinearLayoutCompat topLayout, Button headerButton, TextView titleText, TextView centerView, LinearLayout rootLayout, TextView detailViewD, NavHeaderComponent navView, Button messageText, TextView detailViewE, TextView detailViewF, LinearLayout bottomLayout, TextView detailViewH, ClpNeedHelpTextView feedbackView, TextView detailViewJ, Button actionButton, TextView detailViewM, LinearLayout footerLayout) {
        this.layoutVariant = 3;
        this.topLayout = topLayout;
        this.headerButton = headerButton;
        this.titleText = titleText;
        this.centerView = centerView;
        this.rootLayout = rootLayout;
        this.detailViewD = detailViewD;
        this.navView = navView;
        this.messageText = messageText;
        this.detailViewE = detailViewE;
        this.detailViewF = detailViewF;
        this.bottomLayout = bottomLayout;
        this.detailViewH = detailViewH;
        this.feedbackView = feedbackView;
        this.detailViewJ = detailViewJ;
        this.actionButton = actionButton;
        this.detailViewM = detailViewM;
        this.footerLayout = footerLayout;
    }

    @Override
    public final View getRoot() {
        // Each cast must match what that variant's constructor stored, or a ClassCastException is
        // thrown at run time. Since the constructors set only 0 to 3, the default branch serves
        // variant 3.
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.topLayout;
            case 1:
                return (LinearLayoutCompat) this.headerButton;
            case 2:
                return (LinearLayout) this.rootLayout;
            default:
                return (LinearLayoutCompat) this.topLayout;
        }
    }
}
