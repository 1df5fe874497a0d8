/*
 * Holds the views of one form as final public fields: text inputs, radio choices, PowerSpinnerView
 * dropdowns, and five UploadFileView slots, each with its own label. The constructor stores every
 * argument in order, and getRoot returns the outer LinearLayout. Nothing here inflates a layout,
 * looks views up by id or checks for null, so the caller supplies all views found beforehand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.UploadFileView;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class UploadFormBinding implements ViewBinding {
    /**
     * The outer LinearLayout, returned by getRoot; this is the view to attach when placing the
     * form.
     */
    public final LinearLayout rootView;
    /**
     * EditText fields like this hold user input; getText() returns an Editable, so callers call
     * toString() to get a String.
     */
    public final EditText stageInputEditText;
    public final TextView stageInputText;
    public final LinearLayout acceptTermsLayout;
    /**
     * acceptTermsRadioSelection is a RadioGroup held beside the acceptTermsYes and acceptTermsNo
     * RadioButtons. No link between group and buttons is recorded here, so callers read whichever
     * they need.
     */
    public final RadioGroup acceptTermsRadioSelection;
    public final TextView acceptTermsText;
    public final TextView acceptTermsRadioHint;
    public final LinearLayout bottomLabelLayout;
    public final RadioButton acceptTermsYes;
    public final RadioButton acceptTermsNo;
    public final TextView acceptTermsNoAgree;
    public final LinearLayout jobTitleLayout;
    /**
     * stageInputTextRed and tvCampusTextRed sit beside the plain stageInputText and tvCampusText.
     * Each pair is two separate fields, so changing one leaves the other's text and visibility as
     * they were.
     */
    public final TextView stageInputTextRed;
    public final EditText studentNameEditText;
    public final TextView acceptTermsYesAgree;
    public final TextView studentNameText;
    public final LinearLayout studentNameLayout;
    public final TextView studentNameTextHint;
    public final EditText studentIdEditText;
    public final TextView studentIdHint;
    public final TextView studentIdLabel;
    public final LinearLayout studentSchoolLayout;
    public final TextView tvCampusLabel;
    public final EditText tvCampusEditText;
    public final TextView tvCampusText;
    public final TextView tvCampusTextRed;
    public final LinearLayout tvCampusLabelWeb;
    public final EditText empDirectoryEditText;
    public final TextView empDirectoryText;
    public final TextView empDirectoryTextHint;
    public final LinearLayout empDirectoryLayout;
    public final TextView educationSelectionSpinnerLabel;
    public final LinearLayout stageInputLayout;
    public final TextView companySelectionSpinnerLabel;
    public final LinearLayout spinnerSelectionLayout;
    /**
     * companySelectionSpinner, educationSelectionSpinner, employeeRangesDropdown and
     * salaryTypeSpinner are PowerSpinnerView dropdowns. employeeRangesDropdown has no label field,
     * while the other three each have one.
     */
    public final PowerSpinnerView companySelectionSpinner;
    public final PowerSpinnerView educationSelectionSpinner;
    public final PowerSpinnerView employeeRangesDropdown;
    public final TextView salaryTypeSpinnerLabel;
    public final PowerSpinnerView salaryTypeSpinner;
    /**
     * The five upload slots are numbered fields, not an array. Code handling all of them must name
     * each one or build its own list, for example new UploadFileView[]{employeeReg1, employeeReg2,
     * employeeReg3, employeeReg4, employeeReg5}.
     */
    public final UploadFileView employeeReg1;
    public final TextView employeeReg1Label;
    public final UploadFileView employeeReg2;
    public final TextView employeeReg2Label;
    public final UploadFileView employeeReg3;
    public final TextView employeeReg3Label;
    public final UploadFileView employeeReg4;
    public final TextView employeeReg4Label;
    public final UploadFileView employeeReg5;
    public final TextView employeeReg5Label;
    /**
     * Held only as a View, so just the base View API, such as visibility, is available without a
     * cast.
     */
    public final View enterpriseInternSeparator;
    /**
     * gradeSelectionSpinnerLabel and gradeSelectionSpinnerLabelText are TextViews with no matching
     * spinner field in this binding.
     */
    public final TextView gradeSelectionSpinnerLabel;
    public final TextView gradeSelectionSpinnerLabelText;
    public final LinearLayout coCompanySelectionLayout;
    /**
     * coCompanySelectionGroup is a RadioGroup, and the Yes, No, Maybe and Dis RadioButtons and the
     * radioAbsenceGroup texts are separate fields. Nothing here ties them to the group, so each is
     * updated on its own.
     */
    public final RadioGroup coCompanySelectionGroup;
    public final TextView radioAbsenceGroupText;
    public final TextView radioAbsenceGroupTextHint;
    public final RadioButton coCompanySelectionGroupDis;
    public final RadioButton coCompanySelectionGroupMaybe;
    public final RadioButton coCompanySelectionGroupNo;
    public final RadioButton coCompanySelectionGroupYes;

    /**
     * Parameters are positional, and related views are not kept together. For example,
     * acceptTermsNoAgree comes before studentNameEditText, while acceptTermsYesAgree comes after
     * it. A swap of same-typed arguments still compiles, so copy the order exactly.
     */
    public UploadFormBinding(LinearLayout rootView,
                             EditText stageInputEditText, TextView stageInputText,
                             LinearLayout acceptTermsLayout, RadioGroup acceptTermsRadioSelection,
                             TextView acceptTermsText, TextView acceptTermsRadioHint,
                             LinearLayout bottomLabelLayout, RadioButton acceptTermsYes,
                             RadioButton acceptTermsNo, TextView acceptTermsNoAgree,
                             LinearLayout jobTitleLayout, TextView stageInputTextRed,
                             EditText studentNameEditText, TextView acceptTermsYesAgree,
                             TextView studentNameText, LinearLayout studentNameLayout,
                             TextView studentNameTextHint, EditText studentIdEditText,
                             TextView studentIdHint, TextView studentIdLabel,
                             LinearLayout studentSchoolLayout, TextView tvCampusLabel,
                             EditText tvCampusEditText, TextView tvCampusText, TextView tvCampusTextRed,
                             LinearLayout tvCampusLabelWeb, EditText empDirectoryEditText,
                             TextView empDirectoryText, TextView empDirectoryTextHint,
                             LinearLayout empDirectoryLayout, TextView educationSelectionSpinnerLabel,
                             LinearLayout stageInputLayout, TextView companySelectionSpinnerLabel,
                             LinearLayout spinnerSelectionLayout, PowerSpinnerView companySelectionSpinner,
                             PowerSpinnerView educationSelectionSpinner, PowerSpinnerView employeeRangesDropdown,
                             TextView salaryTypeSpinnerLabel, PowerSpinnerView salaryTypeSpinner,
                             UploadFileView employeeReg1, TextView employeeReg1Label,
                             UploadFileView employeeReg2, TextView employeeReg2Label,
                             UploadFileView employeeReg3, TextView employeeReg3Label,
                             UploadFileView employeeReg4, TextView employeeReg4Label,
                             UploadFileView employeeReg5, TextView employeeReg5Label,
                             View enterpriseInternSeparator, TextView gradeSelectionSpinnerLabel,
                             TextView gradeSelectionSpinnerLabelText, LinearLayout coCompanySelectionLayout,
                             RadioGroup coCompanySelectionGroup, TextView radioAbsenceGroupText,
                             TextView radioAbsenceGroupTextHint, RadioButton coCompanySelectionGroupDis,
                             RadioButton coCompanySelectionGroupMaybe, RadioButton coCompanySelectionGroupNo,
                             RadioButton coCompanySelectionGroupYes) {
        // Every argument is stored as given, with no null check. The fields are final, so these
        // references stay fixed for the binding's life.
        this.rootView = rootView;
        this.stageInputEditText = stageInputEditText;
        this.stageInputText = stageInputText;
        this.acceptTermsLayout = acceptTermsLayout;
        this.acceptTermsRadioSelection = acceptTermsRadioSelection;
        this.acceptTermsText = acceptTermsText;
        this.acceptTermsRadioHint = acceptTermsRadioHint;
        this.bottomLabelLayout = bottomLabelLayout;
        this.acceptTermsYes = acceptTermsYes;
        this.acceptTermsNo = acceptTermsNo;
        this.acceptTermsNoAgree = acceptTermsNoAgree;
        this.jobTitleLayout = jobTitleLayout;
        this.stageInputTextRed = stageInputTextRed;
        this.studentNameEditText = studentNameEditText;
        this.acceptTermsYesAgree = acceptTermsYesAgree;
        this.studentNameText = studentNameText;
        this.studentNameLayout = studentNameLayout;
        this.studentNameTextHint = studentNameTextHint;
        this.studentIdEditText = studentIdEditText;
        this.studentIdHint = studentIdHint;
        this.studentIdLabel = studentIdLabel;
        this.studentSchoolLayout = studentSchoolLayout;
        this.tvCampusLabel = tvCampusLabel;
        this.tvCampusEditText = tvCampusEditText;
        this.tvCampusText = tvCampusText;
        this.tvCampusTextRed = tvCampusTextRed;
        this.tvCampusLabelWeb = tvCampusLabelWeb;
        this.empDirectoryEditText = empDirectoryEditText;
        this.empDirectoryText = empDirectoryText;
        this.empDirectoryTextHint = empDirectoryTextHint;
        this.empDirectoryLayout = empDirectoryLayout;
        this.educationSelectionSpinnerLabel = educationSelectionSpinnerLabel;
        this.stageInputLayout = stageInputLayout;
        this.companySelectionSpinnerLabel = companySelectionSpinnerLabel;
        this.spinnerSelectionLayout = spinnerSelectionLayout;
        this.companySelectionSpinner = companySelectionSpinner;
        this.educationSelectionSpinner = educationSelectionSpinner;
        this.employeeRangesDropdown = employeeRangesDropdown;
        this.salaryTypeSpinnerLabel = salaryTypeSpinnerLabel;
        this.salaryTypeSpinner = salaryTypeSpinner;
        this.employeeReg1 = employeeReg1;
        this.employeeReg1Label = employeeReg1Label;
        this.employeeReg2 = employeeReg2;
        this.employeeReg2Label = employeeReg2Label;
        this.employeeReg3 = employeeReg3;
        this.employeeReg3Label = employeeReg3Label;
        this.employeeReg4 = employeeReg4;
        this.employeeReg4Label = employeeReg4Label;
        this.employeeReg5 = employeeReg5;
        this.employeeReg5Label = employeeReg5Label;
        this.enterpriseInternSeparator = enterpriseInternSeparator;
        this.gradeSelectionSpinnerLabel = gradeSelectionSpinnerLabel;
        this.gradeSelectionSpinnerLabelText = gradeSelectionSpinnerLabelText;
        this.coCompanySelectionLayout = coCompanySelectionLayout;
        this.coCompanySelectionGroup = coCompanySelectionGroup;
        this.radioAbsenceGroupText = radioAbsenceGroupText;
        this.radioAbsenceGroupTextHint = radioAbsenceGroupTextHint;
        this.coCompanySelectionGroupDis = coCompanySelectionGroupDis;
        this.coCompanySelectionGroupMaybe = coCompanySelectionGroupMaybe;
        this.coCompanySelectionGroupNo = coCompanySelectionGroupNo;
        this.coCompanySelectionGroupYes = coCompanySelectionGroupYes;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
