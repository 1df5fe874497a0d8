/*
 * Gives one set of fields over three form layouts, each built by its own constructor. Variant 0 is
 * a LinearLayout-rooted layout whose children are all TextViews; variant 1 is a ScrollView-rooted
 * layout with text inputs, spinners, radio buttons and custom views; variant 2 is another
 * LinearLayout-rooted layout with a checkbox, spinners, images and an edit text. Each field is
 * typed by what all three variants share, down to View or Object, so callers cast after checking
 * variant. getRoot uses the variant to cast the shared ViewGroup root back to its concrete type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.log.MultiHolder;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;

// Declares | Type: public | Implements: ViewBinding
public final class ScrollFormBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    /**
     * Typed ViewGroup because variants 0 and 2 pass a LinearLayout and variant 1 passes a
     * ScrollView.
     */
    public final ViewGroup rootView;
    @Override
    public final View getRoot() {
        // Each cast matches the type its constructor accepted, so it cannot fail for bindings
        // built here; variant 2 takes the default branch and is cast to LinearLayout.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (ScrollView) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    /**
     * Holds a TextView in variant 0, a PowerSpinnerView in variant 1 and a CheckBox in variant 2;
     * TextView is a type all three share.
     */
    public final TextView chkTerms;
    public final View productImage;
    public final TextView regNo;
    /**
     * Object because the variants store a TextView, a plain View and a MultiHolder here; casting
     * without checking variant can throw ClassCastException.
     */
    public final Object productDetail;
    public final TextView subHeader1;
    public final View productName;
    /**
     * Also Object: a TextView in variant 0, a custom view in variant 1 and a SectionBinding in
     * variant 2.
     */
    public final Object productPrice;
    public final TextView rdoAnnually;
    public final View extraProductView;
    public final TextView subHeader2;
    public final TextView rdoQty1;
    public final TextView rdoQty2;
    public final TextView subHeader3;
    /**
     * A TextView in variant 0, a RadioGroup in variant 1 and an EditText in variant 2.
     */
    public final View rdoQuantity;
    public final View lastInput;
    public final View lastSpinner;
    public final TextView subHeader4;
    public final TextView subHeader5;
    public final View card30;
    public final View cardInputArea;



    /**
     * Builds variant 0; every child is a TextView, so fields typed View or Object still hold
     * TextViews for this variant.
     */
    public ScrollFormBinding(LinearLayout rootView, TextView regNo, TextView subHeader1, TextView subHeader2, TextView subHeader3, TextView subHeader4, TextView subHeader5, TextView card30, TextView cardInputArea, TextView chkTerms, TextView productImage, TextView productDetail, TextView productName, TextView productPrice, TextView rdoAnnually, TextView extraProductView, TextView rdoQty1, TextView rdoQty2, TextView rdoQuantity, TextView lastInput, TextView lastSpinner) {
        this.variant = 0;
        this.rootView = rootView;
        this.regNo = regNo;
        this.subHeader1 = subHeader1;
        this.subHeader2 = subHeader2;
        this.subHeader3 = subHeader3;
        this.subHeader4 = subHeader4;
        this.subHeader5 = subHeader5;
        this.card30 = card30;
        this.cardInputArea = cardInputArea;
        this.chkTerms = chkTerms;
        this.productImage = productImage;
        this.productDetail = productDetail;
        this.productName = productName;
        this.productPrice = productPrice;
        this.rdoAnnually = rdoAnnually;
        this.extraProductView = extraProductView;
        this.rdoQty1 = rdoQty1;
        this.rdoQty2 = rdoQty2;
        this.rdoQuantity = rdoQuantity;
        this.lastInput = lastInput;
        this.lastSpinner = lastSpinner;
    }

    /**
     * Builds variant 1 with a ScrollView root; its parameter list starts with the custom views
     * rather than regNo, so each constructor must be called in its own order.
     */
    public ScrollFormBinding(ScrollView rootView, AddProductsView card30, CLPTextInput cardInputArea, PowerSpinnerView chkTerms, View productImage, View productDetail, CLPTextInput productName, AddProductsView productPrice, Button rdoAnnually, AddProductsView extraProductView, RadioButton rdoQty1, RadioButton rdoQty2, RadioGroup rdoQuantity, TextView regNo, TextView subHeader1, TextView subHeader2, TextView subHeader3, TextView subHeader4, TextView subHeader5, CLPTextInput lastInput, PowerSpinnerView lastSpinner) {
        this.variant = 1;
        this.rootView = rootView;
        this.card30 = card30;
        this.cardInputArea = cardInputArea;
        this.chkTerms = chkTerms;
        this.productImage = productImage;
        this.productDetail = productDetail;
        this.productName = productName;
        this.productPrice = productPrice;
        this.rdoAnnually = rdoAnnually;
        this.extraProductView = extraProductView;
        this.rdoQty1 = rdoQty1;
        this.rdoQty2 = rdoQty2;
        this.rdoQuantity = rdoQuantity;
        this.regNo = regNo;
        this.subHeader1 = subHeader1;
        this.subHeader2 = subHeader2;
        this.subHeader3 = subHeader3;
        this.subHeader4 = subHeader4;
        this.subHeader5 = subHeader5;
        this.lastInput = lastInput;
        this.lastSpinner = lastSpinner;
    }

    /**
     * Builds variant 2; its second and third parameters are a CheckBox and a ConstraintLayout, so
     * a call whose children are all typed TextView resolves to the variant-0 constructor instead.
     */
    public ScrollFormBinding(LinearLayout rootView, CheckBox chkTerms, ConstraintLayout productImage, TextView regNo, MultiHolder productDetail, TextView subHeader1, CLPTextInput productName, SectionBinding productPrice, PowerSpinnerView rdoAnnually, PowerSpinnerView extraProductView, TextView subHeader2, ClpNeedHelpTextView rdoQty1, Button rdoQty2, TextView subHeader3, EditText rdoQuantity, ImageView lastInput, ImageView lastSpinner, TextView subHeader4, TextView subHeader5, TextView card30, TextView cardInputArea) {
        this.variant = 2;
        this.rootView = rootView;
        this.chkTerms = chkTerms;
        this.productImage = productImage;
        this.regNo = regNo;
        this.productDetail = productDetail;
        this.subHeader1 = subHeader1;
        this.productName = productName;
        this.productPrice = productPrice;
        this.rdoAnnually = rdoAnnually;
        this.extraProductView = extraProductView;
        this.subHeader2 = subHeader2;
        this.rdoQty1 = rdoQty1;
        this.rdoQty2 = rdoQty2;
        this.subHeader3 = subHeader3;
        this.rdoQuantity = rdoQuantity;
        this.lastInput = lastInput;
        this.lastSpinner = lastSpinner;
        this.subHeader4 = subHeader4;
        this.subHeader5 = subHeader5;
        this.card30 = card30;
        this.cardInputArea = cardInputArea;
    }

}
