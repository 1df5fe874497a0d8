/*
 * Holds the views of one form as final public fields: EditText inputs with TextView labels and
 * notes, two platform Switches, a ClpTermsTextView, container LinearLayouts and a closing plain
 * View. The constructor stores its arguments in order, and getRoot returns the outer LinearLayout.
 * Nothing here inflates a layout or looks views up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class TermsFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText nameEditText;
    public final TextView nameLabel;
    public final EditText emailEditText;
    public final TextView emailLabel;
    /**
     * Inputs don't share one set of companions: phone, address, postcode and country each have a
     * note TextView, while name, email, city, state and zip have only a label.
     */
    public final TextView phoneLabel;
    public final EditText phoneEditText;
    public final TextView phoneNote;
    public final TextView addressLabel;
    public final EditText addressEditText;
    public final TextView addressNote;
    public final EditText cityEditText;
    public final TextView cityLabel;
    public final TextView postcodeLabel;
    public final TextView postcodeNote;
    public final EditText postcodeEditText;
    public final TextView countryLabelChip;
    public final EditText countryEditText;
    public final TextView countryLabelNote;
    public final EditText stateEditText;
    public final TextView stateLabel;
    public final EditText zipEditText;
    public final TextView zipLabel;
    public final LinearLayout termsConditionLinkLayout;
    /**
     * termsConditionSwitch and receiveNewsletterSwitch each keep their own checked state; the
     * binding ties neither to the other nor to any text field.
     */
    public final Switch termsConditionSwitch;
    public final TextView termsConditionLabel;
    /**
     * Typed as the custom ClpTermsTextView, so its own methods are reachable through this field
     * without a cast.
     */
    public final ClpTermsTextView termsConditionLink;
    public final Switch receiveNewsletterSwitch;
    public final TextView receiveNewsletterLabel;
    public final TextView termsAgreementText;
    public final LinearLayout submissionBackgroundView;
    /**
     * Held only as a View, so just the base View API is available without a cast.
     */
    public final View remindMeLoater;

    /**
     * Parameters are positional, and the pairing order is not uniform. nameEditText comes before
     * nameLabel, but phoneLabel before phoneEditText, and postcodeLabel and postcodeNote before
     * postcodeEditText. A call site must copy this list exactly; a swap of same-typed arguments
     * still compiles.
     */
    public TermsFormBinding(LinearLayout rootView,
                            EditText nameEditText, TextView nameLabel,
                            EditText emailEditText, TextView emailLabel,
                            TextView phoneLabel, EditText phoneEditText, TextView phoneNote,
                            TextView addressLabel, EditText addressEditText, TextView addressNote,
                            EditText cityEditText, TextView cityLabel,
                            TextView postcodeLabel, TextView postcodeNote, EditText postcodeEditText,
                            TextView countryLabelChip, EditText countryEditText, TextView countryLabelNote,
                            EditText stateEditText, TextView stateLabel, EditText zipEditText,
                            TextView zipLabel, LinearLayout termsConditionLinkLayout,
                            Switch termsConditionSwitch, TextView termsConditionLabel,
                            ClpTermsTextView termsConditionLink, Switch receiveNewsletterSwitch,
                            TextView receiveNewsletterLabel, TextView termsAgreementText,
                            LinearLayout submissionBackgroundView, View remindMeLoater) {
        // Every argument is stored as given, with no null check; a null surfaces only when a
        // caller first uses that field.
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.nameLabel = nameLabel;
        this.emailEditText = emailEditText;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.phoneEditText = phoneEditText;
        this.phoneNote = phoneNote;
        this.addressLabel = addressLabel;
        this.addressEditText = addressEditText;
        this.addressNote = addressNote;
        this.cityEditText = cityEditText;
        this.cityLabel = cityLabel;
        this.postcodeLabel = postcodeLabel;
        this.postcodeNote = postcodeNote;
        this.postcodeEditText = postcodeEditText;
        this.countryLabelChip = countryLabelChip;
        this.countryEditText = countryEditText;
        this.countryLabelNote = countryLabelNote;
        this.stateEditText = stateEditText;
        this.stateLabel = stateLabel;
        this.zipEditText = zipEditText;
        this.zipLabel = zipLabel;
        this.termsConditionLinkLayout = termsConditionLinkLayout;
        this.termsConditionSwitch = termsConditionSwitch;
        this.termsConditionLabel = termsConditionLabel;
        this.termsConditionLink = termsConditionLink;
        this.receiveNewsletterSwitch = receiveNewsletterSwitch;
        this.receiveNewsletterLabel = receiveNewsletterLabel;
        this.termsAgreementText = termsAgreementText;
        this.submissionBackgroundView = submissionBackgroundView;
        this.remindMeLoater = remindMeLoater;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
