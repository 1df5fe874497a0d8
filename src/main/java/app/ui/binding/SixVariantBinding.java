/*
 * Holds the child views of one of six layouts behind one ViewBinding type, tagging each instance
 * with the layout it came from. Six constructors store their views in shared fields and set
 * layoutVariant to 0 through 5. getRoot reads that value to choose the cast for the root, which
 * every variant keeps in rootView. The static inflate builds only variant 4: it inflates a layout
 * and finds each required child by id in a fixed order. It wraps two children in nested bindings,
 * passes the rest to the variant 4 constructor, and throws if any required child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.log.MultiHolder;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.FeedbackView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;

public final class SixVariantBinding implements ViewBinding {
    /**
     * Root in every variant; its concrete type is LinearLayout in variants 0, 1, 4 and 5,
     * ConstraintLayout in 2 and RelativeLayout in 3.
     */
    public final ViewGroup rootView;
    public final TextView titleText;
    public final View labelH;
    /**
     * labelJ, labelN, labelS, labelV, inputW and dividerView are Object because at least one
     * variant stores a nested binding or a MultiHolder in each. For example, dividerView is a
     * plain View in variant 0 but a BottomPanelBinding in variant 5.
     */
    public final Object labelJ;
    public final View labelM;
    public final Object labelN;
    public final Object labelS;
    public final TextView subtitleText;
    public final TextView captionText;
    public final View labelT;
    public final Object labelV;
    public final TextView inputD;
    public final Object inputW;
    public final View inputG;
    public final View inputP;
    public final Object dividerView;
    public final int layoutVariant;

    /**
     * Builds variant 0. All six constructors take 16 arguments, so the compiler chooses among them
     * by argument types in order. Variant 1 differs from this one only in the order of labelN and
     * inputP and in taking inputW last as a TextView, which is how the two are told apart.
     */
    public SixVariantBinding(LinearLayout rootView, TextView titleText, EditText inputD, TextView subtitleText, TextView captionText, EditText inputG, TextView labelH, TextView labelJ, TextView labelM, EditText inputP, TextView labelN, TextView labelS, EditText inputW, TextView labelT, View dividerView, TextView labelV) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.inputD = inputD;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.inputG = inputG;
        this.labelH = labelH;
        this.labelJ = labelJ;
        this.labelM = labelM;
        this.inputP = inputP;
        this.labelN = labelN;
        this.labelS = labelS;
        this.inputW = inputW;
        this.labelT = labelT;
        this.dividerView = dividerView;
        this.labelV = labelV;
    }

    /**
     * Builds variant 1; getRoot treats it like variant 0 and casts rootView to LinearLayout.
     */
    public SixVariantBinding(LinearLayout rootView, TextView titleText, EditText inputD, TextView subtitleText, TextView captionText, EditText inputG, TextView labelH, TextView labelJ, TextView labelM, TextView labelN, EditText inputP, TextView labelS, TextView labelT, View dividerView, TextView labelV, TextView inputW) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.inputD = inputD;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.inputG = inputG;
        this.labelH = labelH;
        this.labelJ = labelJ;
        this.labelM = labelM;
        this.labelN = labelN;
        this.inputP = inputP;
        this.labelS = labelS;
        this.labelT = labelT;
        this.dividerView = dividerView;
        this.labelV = labelV;
        this.inputW = inputW;
    }

    /**
     * Builds variant 5, with nested bindings in labelS, inputW and dividerView and a MultiHolder
     * in labelJ.
     */
    public SixVariantBinding(LinearLayout rootView, TextView titleText, LinearLayout labelH, MultiHolder labelJ, ConstraintLayout labelM, ClpProjectNoTextView labelN, InfoPanelBinding labelS, NavHeaderComponent labelT, TextView subtitleText, ClpNeedHelpTextView labelV, Button inputD, LinearLayout inputG, NestedScrollView inputP, ImageTextBinding2 inputW, TextView captionText, BottomPanelBinding dividerView) {
        this.layoutVariant = 5;
        this.rootView = rootView;
        this.titleText = titleText;
        this.labelH = labelH;
        this.labelJ = labelJ;
        this.labelM = labelM;
        this.labelN = labelN;
        this.labelS = labelS;
        this.labelT = labelT;
        this.subtitleText = subtitleText;
        this.labelV = labelV;
        this.inputD = inputD;
        this.inputG = inputG;
        this.inputP = inputP;
        this.inputW = inputW;
        this.captionText = captionText;
        this.dividerView = dividerView;
    }

    /**
     * Builds variant 4, the only variant inflate creates; inflate passes its arguments in this
     * parameter order, not in lookup order.
     */
    public SixVariantBinding(LinearLayout rootView, TextView titleText, MultiHolder labelN, ConstraintLayout labelS, TextView subtitleText, TextView captionText, TextView labelH, NavHeaderComponent labelT, ConstraintLayout labelV, TextView labelJ, ClpNeedHelpTextView inputD, Button inputG, TextView labelM, ImageView inputP, ClpPartialBoldTextView inputW, ImageTextBinding2 dividerView) {
        this.layoutVariant = 4;
        this.rootView = rootView;
        this.titleText = titleText;
        this.labelN = labelN;
        this.labelS = labelS;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelH = labelH;
        this.labelT = labelT;
        this.labelV = labelV;
        this.labelJ = labelJ;
        this.inputD = inputD;
        this.inputG = inputG;
        this.labelM = labelM;
        this.inputP = inputP;
        this.inputW = inputW;
        this.dividerView = dividerView;
    }

    /**
     * Builds variant 3, whose root is a RelativeLayout and whose labelV holds a ToolbarBinding.
     */
    public SixVariantBinding(RelativeLayout rootView, TextView titleText, ToolbarBinding labelV, TextView subtitleText, Button inputD, FeedbackView inputG, TextView captionText, TextView labelH, LinearLayoutCompat inputP, TextView labelJ, LinearLayoutCompat inputW, NestedScrollView dividerView, TextView labelM, TextView labelN, TextView labelS, TextView labelT) {
        this.layoutVariant = 3;
        this.rootView = rootView;
        this.titleText = titleText;
        this.labelV = labelV;
        this.subtitleText = subtitleText;
        this.inputD = inputD;
        this.inputG = inputG;
        this.captionText = captionText;
        this.labelH = labelH;
        this.inputP = inputP;
        this.labelJ = labelJ;
        this.inputW = inputW;
        this.dividerView = dividerView;
        this.labelM = labelM;
        this.labelN = labelN;
        this.labelS = labelS;
        this.labelT = labelT;
    }

    /**
     * Builds variant 2, whose root is a ConstraintLayout and whose labelS holds a ToolbarBinding.
     */
    public SixVariantBinding(ConstraintLayout rootView, TextView titleText, Button labelN, TextView subtitleText, ToolbarBinding labelS, TextView captionText, TextView labelH, Button labelT, TextView labelJ, Button labelV, AppCompatTextView inputD, LinearLayoutCompat inputG, AppCompatTextView inputP, ConstraintLayout inputW, TextView labelM, Button dividerView) {
        this.layoutVariant = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.labelN = labelN;
        this.subtitleText = subtitleText;
        this.labelS = labelS;
        this.captionText = captionText;
        this.labelH = labelH;
        this.labelT = labelT;
        this.labelJ = labelJ;
        this.labelV = labelV;
        this.inputD = inputD;
        this.inputG = inputG;
        this.inputP = inputP;
        this.inputW = inputW;
        this.labelM = labelM;
        this.dividerView = dividerView;
    }

    /**
     * The result is not attached to parent (attachToRoot is false), so the caller must add
     * getRoot() to a parent itself; parent may be null, in which case no layout parameters are
     * generated from it. The method either returns a complete binding or throws, never null.
     */
    public static SixVariantBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558906, parent, false);
        // Tracks the id of the next required child so a missing one can be reported.
        int id = 2131361921;
        // Each lookup follows the same pattern: id is set to the child's resource id first, then
        // the child is looked up, and only a non-null result lets the chain go deeper. A null
        // falls out of every enclosing if to the throw below with id still naming that child. For
        // example, if the child with id 2131362062 is absent, id holds 2131362062 at the throw and
        // the message carries that resource's name.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361921);
        if (textView != null) {
            id = 2131362062;
            View childViewById = ViewBindings.findChildViewById(view, 2131362062);
            if (childViewById != null) {
                // The child is wrapped by MultiHolder.bindConstraintView as soon as it is found,
                // before later children are checked, so if a later child is missing this result is
                // dropped when the exception is thrown.
                MultiHolder multiHolder = MultiHolder.bindConstraintView(childViewById);
                id = 2131362159;
                // This child is only tested for presence, not stored; the layout must still
                // contain it for inflate to succeed. The same holds for the children looked up
                // with ids 2131363295, 2131363296 and 2131363298 below.
                if (ViewBindings.findChildViewById(view, 2131362159) != null) {
                    id = 2131362575;
                    // A child found with an incompatible type throws ClassCastException at its
                    // cast instead of reaching the missing-view error.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362575);
                    if (constraintLayout != null) {
                        id = 2131362581;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362581);
                        if (textView2 != null) {
                            id = 2131362753;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362753);
                            if (textView3 != null) {
                                id = 2131362866;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362866);
                                if (textView4 != null) {
                                    id = 2131363081;
                                    NavHeaderComponent navHeaderComponent = (NavHeaderComponent) ViewBindings.findChildViewById(view, 2131363081);
                                    if (navHeaderComponent != null) {
                                        id = 2131363294;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363294);
                                        if (constraintLayout2 != null) {
                                            id = 2131363295;
                                            if (((TextView) ViewBindings.findChildViewById(view, 2131363295)) != null) {
                                                id = 2131363296;
                                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363296)) != null) {
                                                    id = 2131363297;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363297);
                                                    if (textView5 != null) {
                                                        id = 2131363298;
                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363298)) != null) {
                                                            id = 2131363608;
                                                            ClpNeedHelpTextView clpNeedHelpTextView = (ClpNeedHelpTextView) ViewBindings.findChildViewById(view, 2131363608);
                                                            if (clpNeedHelpTextView != null) {
                                                                id = 2131363621;
                                                                Button button = (Button) ViewBindings.findChildViewById(view, 2131363621);
                                                                if (button != null) {
                                                                    id = 2131364033;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131364033);
                                                                    if (textView6 != null) {
                                                                        id = 2131364165;
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131364165);
                                                                        if (imageView != null) {
                                                                            id = 2131364441;
                                                                            ClpPartialBoldTextView clpPartialBoldTextView = (ClpPartialBoldTextView) ViewBindings.findChildViewById(view, 2131364441);
                                                                            if (clpPartialBoldTextView != null) {
                                                                                id = 2131364451;
                                                                                View childViewById2 = ViewBindings.findChildViewById(view, 2131364451);
                                                                                if (childViewById2 != null) {
                                                                                    // The arguments follow the variant 4 constructor's
                                                                                    // order; for example, the TextView found with id
                                                                                    // 2131362866 becomes labelH, and the last child is
                                                                                    // wrapped by ImageTextBinding2.bind to fill
                                                                                    // dividerView. The inflated root is cast to
                                                                                    // LinearLayout, so a layout with another root type
                                                                                    // fails here.
                                                                                    return new SixVariantBinding((LinearLayout) view, textView, multiHolder, constraintLayout, textView2, textView3, textView4, navHeaderComponent, constraintLayout2, textView5, clpNeedHelpTextView, button, textView6, imageView, clpPartialBoldTextView, ImageTextBinding2.bind(childViewById2));
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into the
        // resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Every variant keeps its root in rootView, so only the cast differs; variants 0, 1, 4 and
        // 5 all cast to LinearLayout, with variant 0 reaching it through the default branch.
        switch (this.layoutVariant) {
            case 1:
                return (LinearLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (RelativeLayout) this.rootView;
            case 4:
            case 5:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }
}
