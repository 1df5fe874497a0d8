/*
 * Bundles the views of one form layout rooted in a LinearLayout: fourteen numbered text labels,
 * two icons, two radio groups with four radio buttons, a switch, an input field, two spinners and
 * a divider. The class does no inflation or lookup; whoever builds it passes every view to the
 * single constructor, and the fields keep those references for later reads. getRoot always returns
 * the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.skydoves.powerspinner.PowerSpinnerView;

// Declares | Type: public | Implements: ViewBinding
public final class ProductFormBinding implements ViewBinding {

    public final LinearLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final TextView firstText;
    public final ImageView firstIcon;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final RadioGroup firstRadioGroup;
    public final RadioButton firstRadio;
    public final Switch toggleSwitch;
    public final TextView fifthText;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final TextView sixthText;
    public final TextView seventhText;
    public final RadioButton fourthRadio;
    public final ClpProjectNoTextView projectNoText;
    public final TextView eighthText;
    public final EditText inputField;
    public final TextView ninthText;
    /**
     * The only field typed as a plain View, so any widget type can be passed in this position.
     */
    public final View divider;
    public final TextView tenthText;
    /**
     * The two spinners share a type, so firstSpinner and secondSpinner are told apart only by
     * argument position.
     */
    public final PowerSpinnerView firstSpinner;
    public final PowerSpinnerView secondSpinner;
    public final TextView eleventhText;
    public final RadioGroup secondRadioGroup;
    public final TextView twelfthText;
    public final TextView thirteenthText;
    public final TextView fourteenthText;
    public final ImageView secondIcon;



    /**
     * Arguments are positional and many share the TextView type, so swapping two of them compiles
     * and binds the wrong label. The order here matches the field declarations, which makes that
     * list the reference when adding a view.
     */
    public ProductFormBinding(LinearLayout rootView, TextView firstText, ImageView firstIcon, TextView secondText, TextView thirdText, TextView fourthText, RadioGroup firstRadioGroup, RadioButton firstRadio, Switch toggleSwitch, TextView fifthText, RadioButton secondRadio, RadioButton thirdRadio, TextView sixthText, TextView seventhText, RadioButton fourthRadio, ClpProjectNoTextView projectNoText, TextView eighthText, EditText inputField, TextView ninthText, View divider, TextView tenthText, PowerSpinnerView firstSpinner, PowerSpinnerView secondSpinner, TextView eleventhText, RadioGroup secondRadioGroup, TextView twelfthText, TextView thirteenthText, TextView fourteenthText, ImageView secondIcon) {
        // Every field is final and assigned exactly once here, so a binding never changes which
        // views it points to; null arguments are stored as they are.
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstIcon = firstIcon;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstRadioGroup = firstRadioGroup;
        this.firstRadio = firstRadio;
        this.toggleSwitch = toggleSwitch;
        this.fifthText = fifthText;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.fourthRadio = fourthRadio;
        this.projectNoText = projectNoText;
        this.eighthText = eighthText;
        this.inputField = inputField;
        this.ninthText = ninthText;
        this.divider = divider;
        this.tenthText = tenthText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.eleventhText = eleventhText;
        this.secondRadioGroup = secondRadioGroup;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.secondIcon = secondIcon;
    }

}
