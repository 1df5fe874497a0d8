/*
 * Holds the views of one form as final public fields: custom CLPTextInput fields, PowerSpinnerView
 * dropdowns, their LinearLayout option rows and TextView labels and hints. The constructor stores
 * its arguments in order, and getRoot returns the outer LinearLayout. No inflation or id lookup
 * happens here, so every view must be found before construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class TextInputFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Fields typed CLPTextInput expose that component's own methods directly; the binding neither
     * reads nor writes their values.
     */
    public final CLPTextInput nameInput;
    public final CLPTextInput jobTitleInput;
    public final CLPTextInput cityInput;
    public final TextView cityLabel;
    /**
     * Option rows such as countryNameOption are LinearLayouts held as separate fields. Setting a
     * row's visibility affects what the row contains, but the binding does not record which views
     * sit inside it.
     */
    public final LinearLayout countryNameOption;
    /**
     * A PowerSpinnerView dropdown from the powerspinner library; its items and selection go
     * through that library's API rather than the platform Spinner's.
     */
    public final PowerSpinnerView countryNameSpinner;
    public final CLPTextInput addressInput;
    public final TextView addressInputLabel;
    public final LinearLayout informedByWayOption;
    public final PowerSpinnerView informedByWaySpinner;
    public final CLPTextInput postcodeInput;
    /**
     * Spinners come with different companions. Country, informedByWay, salaryType and
     * applicantType have an option row but no label, while mainBusinessAddress and nationality
     * have a label and no row. Code handling them in bulk must allow for each shape.
     */
    public final PowerSpinnerView mainBusinessAddressSpinner;
    public final TextView mainBusinessAddressSpinnerLabel;
    public final CLPTextInput districtInput;
    public final TextView districtInputLabel;
    public final LinearLayout salaryTypeOption;
    public final PowerSpinnerView salaryTypeSpinner;
    public final CLPTextInput stateDistrictInput;
    public final TextView stateDistrictLabel;
    public final LinearLayout applicantTypeOption;
    public final PowerSpinnerView applicantTypeSpinner;
    public final CLPTextInput contactNameInput;
    public final CLPTextInput contactEmailInput;
    public final CLPTextInput contactTitleInput;
    public final PowerSpinnerView nationalitySpinner;
    public final TextView nationalitySpinnerLabel;
    /**
     * purchaseTypeOption comes with label and hint TextViews but no PowerSpinnerView field, unlike
     * the other option rows.
     */
    public final LinearLayout purchaseTypeOption;
    public final TextView purchaseTypeSpinnerLabel;
    public final TextView purchaseTypeHint;
    public final LinearLayout contactPhoneNumberOption;
    public final CLPTextInput contactPhoneNumberInput;

    /**
     * Parameters are positional, with runs of one type such as contactNameInput, contactEmailInput
     * and contactTitleInput. Swapping two of them compiles yet binds each field to the other's
     * view, so follow this order exactly.
     */
    public TextInputFormBinding(LinearLayout rootView,
                                CLPTextInput nameInput, CLPTextInput jobTitleInput,
                                CLPTextInput cityInput, TextView cityLabel,
                                LinearLayout countryNameOption, PowerSpinnerView countryNameSpinner,
                                CLPTextInput addressInput, TextView addressInputLabel,
                                LinearLayout informedByWayOption, PowerSpinnerView informedByWaySpinner,
                                CLPTextInput postcodeInput, PowerSpinnerView mainBusinessAddressSpinner,
                                TextView mainBusinessAddressSpinnerLabel,
                                CLPTextInput districtInput, TextView districtInputLabel,
                                LinearLayout salaryTypeOption, PowerSpinnerView salaryTypeSpinner,
                                CLPTextInput stateDistrictInput, TextView stateDistrictLabel,
                                LinearLayout applicantTypeOption,
                                PowerSpinnerView applicantTypeSpinner,
                                CLPTextInput contactNameInput, CLPTextInput contactEmailInput,
                                CLPTextInput contactTitleInput,
                                PowerSpinnerView nationalitySpinner,
                                TextView nationalitySpinnerLabel,
                                LinearLayout purchaseTypeOption, TextView purchaseTypeSpinnerLabel,
                                TextView purchaseTypeHint, LinearLayout contactPhoneNumberOption,
                                CLPTextInput contactPhoneNumberInput) {
        // Each argument is stored as given, with no null check. The fields are final, so the
        // references never change after construction.
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.jobTitleInput = jobTitleInput;
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.countryNameOption = countryNameOption;
        this.countryNameSpinner = countryNameSpinner;
        this.addressInput = addressInput;
        this.addressInputLabel = addressInputLabel;
        this.informedByWayOption = informedByWayOption;
        this.informedByWaySpinner = informedByWaySpinner;
        this.postcodeInput = postcodeInput;
        this.mainBusinessAddressSpinner = mainBusinessAddressSpinner;
        this.mainBusinessAddressSpinnerLabel = mainBusinessAddressSpinnerLabel;
        this.districtInput = districtInput;
        this.districtInputLabel = districtInputLabel;
        this.salaryTypeOption = salaryTypeOption;
        this.salaryTypeSpinner = salaryTypeSpinner;
        this.stateDistrictInput = stateDistrictInput;
        this.stateDistrictLabel = stateDistrictLabel;
        this.applicantTypeOption = applicantTypeOption;
        this.applicantTypeSpinner = applicantTypeSpinner;
        this.contactNameInput = contactNameInput;
        this.contactEmailInput = contactEmailInput;
        this.contactTitleInput = contactTitleInput;
        this.nationalitySpinner = nationalitySpinner;
        this.nationalitySpinnerLabel = nationalitySpinnerLabel;
        this.purchaseTypeOption = purchaseTypeOption;
        this.purchaseTypeSpinnerLabel = purchaseTypeSpinnerLabel;
        this.purchaseTypeHint = purchaseTypeHint;
        this.contactPhoneNumberOption = contactPhoneNumberOption;
        this.contactPhoneNumberInput = contactPhoneNumberInput;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
