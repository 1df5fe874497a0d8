/*
 * Holds the child views of one of eleven layouts behind one ViewBinding type, tagged by
 * layoutVariant from 0 to 10. Each constructor takes ten arguments, stores them in shared fields
 * and sets the tag. getRoot reads the tag to choose both the field holding the root and the cast
 * applied to it. Most fields are Object because the same field holds a view in one layout and a
 * nested binding in another, such as LoginLandingBinding, SixVariantBinding or FourVariantBinding,
 * so a caller must check the variant before downcasting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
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
import app.log.MultiHolder;

import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class TenVariantBinding implements ViewBinding {
    /**
     * Root for every variant except 7, 9 and 10; those three store a NestedScrollView here and
     * keep the root in contentContainer.
     */
    public final ViewGroup rootContainer;
    public final TextView titleText;
    /**
     * Root in variants 7 (RelativeLayout), 9 (LinearLayout) and 10 (ConstraintLayout); the other
     * variants store a non-root view or a MultiHolder here.
     */
    public final Object contentContainer;
    public final Object hintText;
    /**
     * A RecyclerView in variant 4, a LoginLandingBinding in variants 0 and 7, a FourVariantBinding
     * in variant 6 and a SixVariantBinding in variant 9, which is why it is typed Object.
     */
    public final Object leadingIcon;
    public final Object nameView;
    public final Object trailingIcon;
    public final Object menuIcon;
    public final Object primaryButton;
    public final Object footerView;
    // Selects which layout this binding holds and so which field is the root.
    public final int layoutVariant;

    /**
     * Builds variant 7; the RelativeLayout passed as contentContainer is the root, while
     * rootContainer receives a NestedScrollView. With every constructor taking ten arguments, the
     * argument types in order decide which variant is built.
     */
    public TenVariantBinding(RelativeLayout contentContainer, Button primaryButton, LoginLandingBinding leadingIcon, LinearLayout trailingIcon, TextView titleText, NestedScrollView rootContainer, Button footerView, LinearLayout menuIcon, RecyclerView nameView, TextView hintText) {
        this.layoutVariant = 7;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.footerView = footerView;
        this.menuIcon = menuIcon;
        this.nameView = nameView;
        this.hintText = hintText;
    }

    /**
     * Builds variant 10, whose ConstraintLayout in contentContainer is returned by the default
     * branch of getRoot.
     */
    public TenVariantBinding(ConstraintLayout contentContainer, ToolbarBinding primaryButton, RecyclerView footerView, NestedScrollView rootContainer, PaginationIndicatorView leadingIcon, LinearLayoutCompat hintText, ConstraintLayout trailingIcon, EditText menuIcon, ImageView nameView, TextView titleText) {
        this.layoutVariant = 10;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.footerView = footerView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.hintText = hintText;
        this.menuIcon = menuIcon;
        this.nameView = nameView;
    }

    /**
     * Builds variant 1, rooted in the ConstraintLayout rootContainer, with nested bindings in
     * footerView, leadingIcon, hintText and menuIcon.
     */
    public TenVariantBinding(ConstraintLayout rootContainer, TextView titleText, ConstraintLayout contentContainer, CheckBox primaryButton, LoginLandingBinding footerView, PageVariantBinding leadingIcon, FormViewBinding2 hintText, PowerSpinnerView trailingIcon, ToolbarBinding menuIcon, ConstraintLayout nameView) {
        this.layoutVariant = 1;
        this.rootContainer = rootContainer;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.footerView = footerView;
        this.leadingIcon = leadingIcon;
        this.hintText = hintText;
        this.trailingIcon = trailingIcon;
        this.menuIcon = menuIcon;
        this.nameView = nameView;
    }

    /**
     * Builds variant 4, with a MultiHolder in contentContainer and an ImageTextBinding2 in
     * footerView.
     */
    public TenVariantBinding(LinearLayout rootContainer, MultiHolder contentContainer, Button primaryButton, TextView titleText, TextView hintText, TextView trailingIcon, ImageTextBinding2 footerView, ClpNeedHelpTextView nameView, TextView menuIcon, RecyclerView leadingIcon) {
        this.layoutVariant = 4;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.hintText = hintText;
        this.trailingIcon = trailingIcon;
        this.footerView = footerView;
        this.nameView = nameView;
        this.menuIcon = menuIcon;
        this.leadingIcon = leadingIcon;
    }

    /**
     * Builds variant 2, rooted in a LinearLayout, with an ImageTextBinding2 in menuIcon.
     */
    public TenVariantBinding(LinearLayout rootContainer, Button primaryButton, CheckBox contentContainer, TextView titleText, NavHeaderComponent footerView, ClpNeedHelpTextView nameView, PowerSpinnerView leadingIcon, ImageView trailingIcon, TextView hintText, ImageTextBinding2 menuIcon) {
        this.layoutVariant = 2;
        this.rootContainer = rootContainer;
        this.primaryButton = primaryButton;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.footerView = footerView;
        this.nameView = nameView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.hintText = hintText;
        this.menuIcon = menuIcon;
    }

    /**
     * Builds variant 6, which nests two FourVariantBinding instances, in leadingIcon and menuIcon.
     */
    public TenVariantBinding(LinearLayout rootContainer, ClpProjectNoTextView contentContainer, ImageTextBinding2 footerView, FourVariantBinding leadingIcon, LoginLandingBinding hintText, ClpNeedHelpTextView nameView, FormViewBinding2 trailingIcon, FourVariantBinding menuIcon, Button primaryButton, TextView titleText) {
        this.layoutVariant = 6;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.footerView = footerView;
        this.leadingIcon = leadingIcon;
        this.hintText = hintText;
        this.nameView = nameView;
        this.trailingIcon = trailingIcon;
        this.menuIcon = menuIcon;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
    }

    public TenVariantBinding(LinearLayout rootContainer, MultiHolder contentContainer, Button primaryButton, ImageTextBinding2 footerView, ImageView leadingIcon, ImageView trailingIcon, ImageView menuIcon, ClpProjectNoTextView nameView, TextView titleText, TextView hintText) {
        this.layoutVariant = 3;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.primaryButton = primaryButton;
        this.footerView = footerView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.menuIcon = menuIcon;
        this.nameView = nameView;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    /**
     * Builds variant 8, the only variant with a LinearLayoutCompat root.
     */
    public TenVariantBinding(LinearLayoutCompat rootContainer, TextView titleText, NavHeaderComponent contentContainer, ClpNeedHelpTextView nameView, TextView hintText, TextView trailingIcon, EditText footerView, TextView menuIcon, TextView leadingIcon, Button primaryButton) {
        this.layoutVariant = 8;
        this.rootContainer = rootContainer;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.nameView = nameView;
        this.hintText = hintText;
        this.trailingIcon = trailingIcon;
        this.footerView = footerView;
        this.menuIcon = menuIcon;
        this.leadingIcon = leadingIcon;
        this.primaryButton = primaryButton;
    }

    /**
     * Builds variant 5, rooted in a NestedScrollView, with a CLPTextInput in trailingIcon.
     */
    public TenVariantBinding(NestedScrollView rootContainer, ClpProjectNoTextView contentContainer, TextView titleText, TextView hintText, NavHeaderComponent footerView, Button primaryButton, ClpNeedHelpTextView nameView, EditText leadingIcon, CLPTextInput trailingIcon, CheckBox menuIcon) {
        this.layoutVariant = 5;
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.hintText = hintText;
        this.footerView = footerView;
        this.primaryButton = primaryButton;
        this.nameView = nameView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.menuIcon = menuIcon;
    }

    /**
     * Builds variant 0, whose root and contentContainer are both NestedScrollView instances;
     * getRoot returns the one passed as rootContainer.
     */
    public TenVariantBinding(NestedScrollView rootContainer, Button primaryButton, LoginLandingBinding leadingIcon, TextView titleText, ClpNeedHelpTextView nameView, TextView hintText, Button footerView, TextView trailingIcon, NestedScrollView contentContainer, TextView menuIcon) {
        this.layoutVariant = 0;
        this.rootContainer = rootContainer;
        this.primaryButton = primaryButton;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.nameView = nameView;
        this.hintText = hintText;
        this.footerView = footerView;
        this.trailingIcon = trailingIcon;
        this.contentContainer = contentContainer;
        this.menuIcon = menuIcon;
    }

    /**
     * Builds variant 9, rooted in the LinearLayout contentContainer, with SixVariantBinding
     * instances in leadingIcon and hintText.
     */
    public TenVariantBinding(LinearLayout contentContainer, ConstraintLayout footerView, Button primaryButton, SixVariantBinding leadingIcon, TextView titleText, SixVariantBinding hintText, PanelBinding trailingIcon, NestedScrollView rootContainer, ToolbarBinding menuIcon, PageVariantBinding nameView) {
        this.layoutVariant = 9;
        this.contentContainer = contentContainer;
        this.footerView = footerView;
        this.primaryButton = primaryButton;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.hintText = hintText;
        this.trailingIcon = trailingIcon;
        this.rootContainer = rootContainer;
        this.menuIcon = menuIcon;
        this.nameView = nameView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variants 7 and 9 and the default read contentContainer rather than rootContainer. The
        // default covers only variant 10, since no constructor sets a value outside 0 to 10. A
        // cast that does not match the stored object throws ClassCastException.
        switch (this.layoutVariant) {
            case 0:
                return (NestedScrollView) this.rootContainer;
            case 1:
                return (ConstraintLayout) this.rootContainer;
            case 2:
                return (LinearLayout) this.rootContainer;
            case 3:
                return (LinearLayout) this.rootContainer;
            case 4:
                return (LinearLayout) this.rootContainer;
            case 5:
                return (NestedScrollView) this.rootContainer;
            case 6:
                return (LinearLayout) this.rootContainer;
            case 7:
                return (RelativeLayout) this.contentContainer;
            case 8:
                return (LinearLayoutCompat) this.rootContainer;
            case 9:
                return (LinearLayout) this.contentContainer;
            default:
                return (ConstraintLayout) this.contentContainer;
        }
    }
}
