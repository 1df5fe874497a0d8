/*
 * Holds the child views of one of two layouts behind one ViewBinding type: variant 1 is rooted in
 * a LinearLayout and variant 0 in a LinearLayoutCompat. Each constructor takes 24 arguments,
 * stores them in same-named fields and sets layoutVariant, which getRoot reads to pick the cast
 * for rootLayout. Several fields hold different kinds of object per variant, so they are declared
 * with a common supertype.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class TwoVariantBinding implements ViewBinding {
    public final ViewGroup rootLayout;
    public final TextView titleText;
    /**
     * A CheckBox in variant 1 and a plain TextView in variant 0; the TextView type covers both
     * because CheckBox extends TextView.
     */
    public final TextView checkLabel;
    public final TextView textH;
    /**
     * Object because variant 1 stores an ImageTextBinding2, a binding rather than a view, while
     * variant 0 stores a TextView.
     */
    public final Object eventSlotX;
    public final TextView textJ;
    /**
     * A Button in variant 1 and a LinearLayoutCompat in variant 0; termsView, layoutSlotN,
     * layoutSlotR and layoutSlotU likewise differ in type between the variants, hence View.
     */
    public final View actionButton;
    public final View termsView;
    public final View layoutSlotN;
    public final TextView textD;
    public final TextView textM;
    public final TextView textE;
    public final TextView textS;
    public final TextView textF;
    public final TextView textT;
    public final TextView textG;
    public final TextView textU;
    public final View layoutSlotR;
    public final TextView textV;
    public final TextView textP;
    public final View layoutSlotU;
    public final TextView textC;
    public final TextView textW;
    public final TextView textN;
    public final int layoutVariant;

    /**
     * Builds variant 1, whose root is a LinearLayout; since both constructors take 24 arguments,
     * the argument types in order select the variant.
     */
    public TwoVariantBinding(LinearLayout rootLayout, Button actionButton, CheckBox checkLabel, LinearLayout layoutSlotN, TextView titleText, LinearLayout layoutSlotR, LinearLayout layoutSlotU, ImageTextBinding2 eventSlotX, ClpTermsTextView termsView, TextView textC, TextView textD, TextView textE, TextView textF, TextView textG, TextView textH, TextView textJ, TextView textM, TextView textN, TextView textP, TextView textS, TextView textT, TextView textU, TextView textV, TextView textW) {
        this.layoutVariant = 1;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.checkLabel = checkLabel;
        this.layoutSlotN = layoutSlotN;
        this.titleText = titleText;
        this.layoutSlotR = layoutSlotR;
        this.layoutSlotU = layoutSlotU;
        this.eventSlotX = eventSlotX;
        this.termsView = termsView;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.textJ = textJ;
        this.textM = textM;
        this.textN = textN;
        this.textP = textP;
        this.textS = textS;
        this.textT = textT;
        this.textU = textU;
        this.textV = textV;
        this.textW = textW;
    }

    /**
     * Builds variant 0, with a ConstraintLayout in termsView, a LinearLayoutCompat in actionButton
     * and TextViews in the layoutSlot fields.
     */
    public TwoVariantBinding(LinearLayoutCompat rootLayout, TextView titleText, TextView textC, TextView textD, TextView textE, TextView textF, TextView textG, TextView textH, ConstraintLayout termsView, TextView textJ, TextView textM, TextView textN, TextView textP, TextView textS, TextView textT, TextView textU, TextView textV, TextView textW, TextView checkLabel, TextView layoutSlotN, TextView layoutSlotR, LinearLayoutCompat actionButton, TextView layoutSlotU, TextView eventSlotX) {
        this.layoutVariant = 0;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.termsView = termsView;
        this.textJ = textJ;
        this.textM = textM;
        this.textN = textN;
        this.textP = textP;
        this.textS = textS;
        this.textT = textT;
        this.textU = textU;
        this.textV = textV;
        this.textW = textW;
        this.checkLabel = checkLabel;
        this.layoutSlotN = layoutSlotN;
        this.layoutSlotR = layoutSlotR;
        this.actionButton = actionButton;
        this.layoutSlotU = layoutSlotU;
        this.eventSlotX = eventSlotX;
    }

    @Override
    public final View getRoot() {
        // The default branch serves variant 1, the only other value a constructor sets.
        switch (this.layoutVariant) {
            case 0:
                return (LinearLayoutCompat) this.rootLayout;
            default:
                return (LinearLayout) this.rootLayout;
        }
    }
}
