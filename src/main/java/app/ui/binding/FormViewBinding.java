/*
 * Gives direct field access to the views of seven different screen layouts through one class. Each
 * constructor fixes variant to a number from 0 to 6 and spreads its fifteen arguments across the
 * same fifteen public fields in its own order, so a field name says nothing reliable about the
 * view it holds. getRoot reads variant to decide which field carries the root and casts it to that
 * layout's root type. Callers must know which constructor built an instance before reading or
 * casting any field.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.log.MultiHolder;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.FeedbackView;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class FormViewBinding implements ViewBinding {
    /**
     * Fixed by the constructor and read only by getRoot. Variant 6 has no case of its own and
     * takes the default branch, which returns container.
     */
    public final int variant;
    /**
     * Holds the root LinearLayout for variants 2, 3, 5 and 6, and an ordinary child view in
     * variants 0, 1 and 4.
     */
    public final View container;
    public final View footerText;
    public final View helpView;
    public final View layout;
    /**
     * Typed Object because variants 3, 5 and 6 store a MultiHolder or ToolbarBinding here rather than a View,
     * so callers must cast to the type that variant's constructor stored.
     */
    public final Object list;
    public final View recyclerView;
    /**
     * Holds the root RelativeLayout for variants 1 and 4; in the other variants it is an ordinary
     * child view.
     */
    public final View rootLayout;
    public final View spinnerFirst;
    public final View spinnerSecond;
    /**
     * spinnerThird, submitButton and titleText are typed TextView, so every constructor must pass
     * a TextView or a subclass such as Button or EditText into them.
     */
    public final TextView spinnerThird;
    public final TextView submitButton;
    public final View subtitleText;
    /**
     * Object so variant 3 can store its ConsumptionSection argument; the other variants store a
     * widget here, such as a Button, EditText or Switch.
     */
    public final Object switchToggle;
    public final TextView titleText;
    public final View view;

    /**
     * Variant 0. The root is a NestedScrollView stored in list, so getRoot casts list rather than
     * container or rootLayout; container holds the inner row of buttons instead.
     */
    public FormViewBinding(NestedScrollView rootView, ClpTermsTextView btnActivate, ClpTermsTextView btnPrevious, ImageView btnSecondary, ImageView icBackground, LinearLayout layoutButtons, LinearLayout layoutFirstRecord, FeedbackView layoutOtpField, ClpTermsTextView registerMessageText, Button registerText, ClpTermsTextView registerTitleText, View spacerView, RelativeLayout subtitleContainer, ClpTermsTextView subtitleText, ClpTermsTextView titleText) {
        this.variant = 0;
        this.list = rootView;
        this.recyclerView = btnActivate;
        this.spinnerFirst = btnPrevious;
        this.subtitleText = btnSecondary;
        this.footerText = icBackground;
        this.container = layoutButtons;
        this.layout = layoutFirstRecord;
        this.helpView = layoutOtpField;
        this.spinnerSecond = registerMessageText;
        this.submitButton = registerText;
        this.spinnerThird = registerTitleText;
        this.view = spacerView;
        this.rootLayout = subtitleContainer;
        this.switchToggle = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Variant 6. The root LinearLayout goes into container and list keeps the ToolbarBinding
     * header. The eight label arguments fill spinnerSecond, spinnerThird, switchToggle, titleText,
     * subtitleText, footerText, helpView and view, in that order.
     */
    public FormViewBinding(LinearLayout rootView, ToolbarBinding headerBinding, Button submitButton, LinearLayout contentLayout, LinearLayout detailsLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, ClpNeedHelpTextView needHelpText, ClpTermsTextView termsText) {
        this.variant = 6;
        this.container = rootView;
        this.list = headerBinding;
        this.submitButton = submitButton;
        this.layout = contentLayout;
        this.spinnerFirst = detailsLayout;
        this.spinnerSecond = firstLabel;
        this.spinnerThird = secondLabel;
        this.switchToggle = thirdLabel;
        this.titleText = fourthLabel;
        this.subtitleText = fifthLabel;
        this.footerText = sixthLabel;
        this.helpView = seventhLabel;
        this.view = eighthLabel;
        this.rootLayout = needHelpText;
        this.recyclerView = termsText;
    }

    /**
     * Variant 5 keeps its LinearLayout root in container, and list holds the ToolbarBinding header, not a
     * View.
     */
    public FormViewBinding(LinearLayout rootView, ToolbarBinding headerBinding, Button submitButton, Button secondaryButton, CLPTextInput firstInput, EditText firstField, EditText secondField, EditText thirdField, CLPTextInput secondInput, RecyclerView itemList, TextView titleLabel, TextView subtitleLabel, TextView footerLabel, ClpNeedHelpTextView needHelpText, ClpTermsTextView termsText) {
        // The two CLPTextInput arguments go into spinnerSecond and subtitleText, the three
        // EditText arguments into spinnerThird, switchToggle and titleText, and the RecyclerView
        // into footerText.
        this.variant = 5;
        this.container = rootView;
        this.list = headerBinding;
        this.submitButton = submitButton;
        this.spinnerFirst = secondaryButton;
        this.spinnerSecond = firstInput;
        this.spinnerThird = firstField;
        this.switchToggle = secondField;
        this.titleText = thirdField;
        this.subtitleText = secondInput;
        this.footerText = itemList;
        this.layout = titleLabel;
        this.helpView = subtitleLabel;
        this.view = footerLabel;
        this.rootLayout = needHelpText;
        this.recyclerView = termsText;
    }

    /**
     * Variant 4. The root RelativeLayout lands in rootLayout. list also receives a
     * NestedScrollView here, but unlike in variant 0 it is a child, not the root.
     */
    public FormViewBinding(RelativeLayout view, TextView activeWithText, TextView checkBox, ConstraintLayout changePasswordLayout, ImageView contactUsView, ClpProjectNoTextView figuresLayout, TextView flowFiguresView, ImageView helpView, FeedbackView newFlowView, TextView percentageText, LinearLayoutCompat termsLayout, NestedScrollView textView, TextView documentNumberView, TextView documentTypeView, TextView echartView) {
        this.variant = 4;
        this.rootLayout = view;
        this.recyclerView = activeWithText;
        this.spinnerFirst = checkBox;
        this.spinnerSecond = changePasswordLayout;
        this.subtitleText = contactUsView;
        this.spinnerThird = figuresLayout;
        this.switchToggle = flowFiguresView;
        this.footerText = helpView;
        this.helpView = newFlowView;
        this.titleText = percentageText;
        this.container = termsLayout;
        this.list = textView;
        this.layout = documentNumberView;
        this.submitButton = documentTypeView;
        this.view = echartView;
    }

    /**
     * Variant 1. As in variant 4, the root RelativeLayout is kept in rootLayout and list holds a
     * NestedScrollView child; the CheckBox argument goes to recyclerView.
     */
    public FormViewBinding(RelativeLayout rootView, CheckBox flashOffImage, ClpPartialBoldTextView flashOnImage, Button flashOnSegment, Button btnActivate, Button btnDeactivate, Button btnSkip, NestedScrollView flashOnText, ImageView helpImage, TextView barcodeButton, TextView phoneButton, TextView cameraButton, TextView wifiButton, TextView flightsButton, TextView shapeOverlay) {
        this.variant = 1;
        this.rootLayout = rootView;
        this.recyclerView = flashOffImage;
        this.spinnerFirst = flashOnImage;
        this.submitButton = flashOnSegment;
        this.spinnerSecond = btnActivate;
        this.spinnerThird = btnDeactivate;
        this.switchToggle = btnSkip;
        this.list = flashOnText;
        this.subtitleText = helpImage;
        this.titleText = barcodeButton;
        this.footerText = phoneButton;
        this.container = cameraButton;
        this.layout = wifiButton;
        this.helpView = flightsButton;
        this.view = shapeOverlay;
    }

    /**
     * Variant 2. The root LinearLayout goes into container, and list and recyclerView hold the two
     * RecyclerView arguments. The three PowerSpinnerView arguments fill spinnerFirst to
     * spinnerThird, and the Switch goes to switchToggle.
     */
    public FormViewBinding(LinearLayout rootView, View dividerView, Button submitButton, LinearLayout contentLayout, RecyclerView firstList, RecyclerView secondList, PowerSpinnerView firstSpinner, PowerSpinnerView secondSpinner, PowerSpinnerView thirdSpinner, Switch toggleSwitch, TextView titleLabel, TextView subtitleLabel, TextView footerLabel, TextView helpLabel, View bottomView) {
        this.variant = 2;
        this.container = rootView;
        this.view = dividerView;
        this.submitButton = submitButton;
        this.layout = contentLayout;
        this.list = firstList;
        this.recyclerView = secondList;
        this.spinnerFirst = firstSpinner;
        this.spinnerSecond = secondSpinner;
        this.spinnerThird = thirdSpinner;
        this.switchToggle = toggleSwitch;
        this.titleText = titleLabel;
        this.subtitleText = subtitleLabel;
        this.footerText = footerLabel;
        this.helpView = helpLabel;
        this.rootLayout = bottomView;
    }

    /**
     * Variant 3. The root LinearLayout goes into container. list stores the MultiHolder argument
     * and switchToggle the ConsumptionSection, so both must be cast to those types when read; the
     * Button argument named recyclerView goes to submitButton.
     */
    public FormViewBinding(LinearLayout view, MultiHolder button, Button recyclerView, TextView textField, EditText previousTextField, ConsumptionSection headerLayout, TextView subheaderTop, EditText passwordField, PowerSpinnerView usernameField, EditText confirmPasswordField, TextView appTitleText, ClpNeedHelpTextView brandImage, ClpTermsTextView textView, ClpProjectNoTextView str, ClpTermsTextView labelText) {
        this.variant = 3;
        this.container = view;
        this.list = button;
        this.submitButton = recyclerView;
        this.spinnerSecond = textField;
        this.spinnerThird = previousTextField;
        this.switchToggle = headerLayout;
        this.titleText = subheaderTop;
        this.subtitleText = passwordField;
        this.footerText = usernameField;
        this.layout = confirmPasswordField;
        this.helpView = appTitleText;
        this.view = brandImage;
        this.recyclerView = textView;
        this.rootLayout = str;
        this.spinnerFirst = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        ViewGroup viewGroup;
        // Each case casts the root field to the type its constructor stored; case 2 shares the
        // default branch, which also serves variant 6. If a field holds a different type than its
        // case expects, the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                viewGroup = (NestedScrollView) this.list;
                break;
            case 1:
                viewGroup = (RelativeLayout) this.rootLayout;
                break;
            case 2:
            default:
                viewGroup = (LinearLayout) this.container;
                break;
            case 3:
                viewGroup = (LinearLayout) this.container;
                break;
            case 4:
                viewGroup = (RelativeLayout) this.rootLayout;
                break;
            case 5:
                viewGroup = (LinearLayout) this.container;
                break;
        }
        return viewGroup;
    }
}
