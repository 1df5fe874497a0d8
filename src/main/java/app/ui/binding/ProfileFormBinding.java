/*
 * Bundles the views of one form into final public fields so callers reach each by name. These are
 * an ImageView, LinearLayout containers, EditText inputs with TextView labels and hints, a
 * platform Switch, a ClpTermsTextView, three PowerSpinnerView dropdowns and a plain border View.
 * The constructor only copies its arguments in order, and getRoot returns the outer LinearLayout.
 * No inflation or id lookup happens here, so the caller must supply every view already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class ProfileFormBinding implements ViewBinding {
    /**
     * The outer LinearLayout and the object getRoot returns; attach this, not a child, when
     * placing the form in a parent.
     */
    public final LinearLayout rootView;
    public final ImageView selectedProfileImage;
    public final LinearLayout switchProfileLayout;
    public final LinearLayout mainBusinessLayout;
    public final TextView welcomeText;
    public final TextView switchProfileText;
    public final TextView mainBusinessDirectoryName;
    /**
     * The platform android.widget.Switch, not an AppCompat or Material switch. Its state is read
     * with isChecked() and set with setChecked().
     */
    public final Switch syncContactsSwitch;
    public final TextView mainShipToAddressLabel;
    public final TextView mainCompanyContactLabel;
    /**
     * zipNumberEditText, zipNumberHint and zipNumberLabel have twins further down suffixed 2. The
     * two sets are distinct fields, so updating one set leaves the other untouched.
     */
    public final EditText zipNumberEditText;
    public final TextView zipNumberHint;
    public final TextView zipNumberLabel;
    public final EditText jobTitleEditText;
    public final TextView jobTitleHint;
    public final TextView jobTitleLabel;
    /**
     * Inputs don't all carry the same companions: companyNameEditText has a label but no hint, and
     * emailAddressEditText a hint but no label. Code looping over input, label and hint triples
     * must allow for these gaps.
     */
    public final EditText companyNameEditText;
    public final TextView companyNameLabel;
    public final EditText emailAddressEditText;
    public final TextView emailHint;
    public final EditText faxNumberEditText;
    public final TextView faxNumberLabel;
    /**
     * The web address, instagram, twitter and tiktok inputs each come as three fields: an
     * EditText, a label TextView and a hint TextView. The mobile number, buyer name and buyer last
     * name inputs below keep the same shape.
     */
    public final EditText webAddressEditText;
    public final TextView webAddressLabel;
    public final TextView webAddressLabelHint;
    public final EditText instagramEditText;
    public final TextView instagramLabel;
    public final TextView instagramLabelHint;
    public final EditText twitterEditText;
    public final TextView twitterLabel;
    public final TextView twitterLabelHint;
    public final EditText tiktokEditText;
    public final TextView tiktokLabel;
    public final TextView tiktokLabelHint;
    public final EditText mobileNumberEditText;
    public final TextView mobileNumberLabel;
    public final TextView mobileNumberLabelHint;
    public final EditText mainBuyerNameEditText;
    public final TextView mainBuyerNameLabel;
    public final TextView mainBuyerNameHint;
    public final EditText mainBuyerLastNameEditText;
    public final TextView mainBuyerLastNameLabel;
    public final TextView mainBuyerLastNameHint;
    public final TextView purchasingAuthorityLabel;
    /**
     * Typed as the custom ClpTermsTextView rather than TextView, so its own methods are available
     * through this field without a cast.
     */
    public final ClpTermsTextView tvProfileTouMailAbout;
    public final TextView tvProfileTouMailAboutLabel;
    public final EditText biographyEditText;
    public final TextView biographyLabel;
    public final TextView biographyHint;
    /**
     * birthDateEditText is a plain EditText; the binding applies no format or range check to the
     * date typed into it.
     */
    public final EditText birthDateEditText;
    public final TextView birthDateLabel;
    public final TextView birthDateHint;
    public final TextView mainCompanyLabel;
    public final LinearLayout tvContainsToolbar;
    /**
     * Three PowerSpinnerView dropdowns from the powerspinner library. The country spinner has no
     * label field in this binding, while the state and city spinners each have one.
     */
    public final PowerSpinnerView countryNameSpinner;
    public final PowerSpinnerView stateNameSpinner;
    public final TextView stateNameSpinnerLabel;
    public final PowerSpinnerView cityNameSpinner;
    public final TextView cityNameSpinnerLabel;
    public final EditText zipNumberEditText2;
    public final TextView zipNumberHint2;
    public final TextView zipNumberLabel2;
    /**
     * Held only as a View, so just the base View API, such as visibility or background, is
     * available without a cast.
     */
    public final View serviceRemoveBorder;

    /**
     * Parameters are positional, with long runs of EditText and TextView in a row. A swap of two
     * same-typed arguments compiles silently; for example, passing webAddressLabelHint where
     * webAddressLabel belongs would put label text on the hint view.
     */
    public ProfileFormBinding(LinearLayout rootView,
                              ImageView selectedProfileImage, LinearLayout switchProfileLayout,
                              LinearLayout mainBusinessLayout, TextView welcomeText,
                              TextView switchProfileText, TextView mainBusinessDirectoryName,
                              Switch syncContactsSwitch, TextView mainShipToAddressLabel,
                              TextView mainCompanyContactLabel, EditText zipNumberEditText,
                              TextView zipNumberHint, TextView zipNumberLabel,
                              EditText jobTitleEditText, TextView jobTitleHint, TextView jobTitleLabel,
                              EditText companyNameEditText, TextView companyNameLabel,
                              EditText emailAddressEditText, TextView emailHint,
                              EditText faxNumberEditText, TextView faxNumberLabel,
                              EditText webAddressEditText, TextView webAddressLabel, TextView webAddressLabelHint,
                              EditText instagramEditText, TextView instagramLabel, TextView instagramLabelHint,
                              EditText twitterEditText, TextView twitterLabel, TextView twitterLabelHint,
                              EditText tiktokEditText, TextView tiktokLabel, TextView tiktokLabelHint,
                              EditText mobileNumberEditText, TextView mobileNumberLabel,
                              TextView mobileNumberLabelHint, EditText mainBuyerNameEditText,
                              TextView mainBuyerNameLabel, TextView mainBuyerNameHint,
                              EditText mainBuyerLastNameEditText, TextView mainBuyerLastNameLabel,
                              TextView mainBuyerLastNameHint, TextView purchasingAuthorityLabel,
                              ClpTermsTextView tvProfileTouMailAbout, TextView tvProfileTouMailAboutLabel,
                              EditText biographyEditText, TextView biographyLabel, TextView biographyHint,
                              EditText birthDateEditText, TextView birthDateLabel, TextView birthDateHint,
                              TextView mainCompanyLabel, LinearLayout tvContainsToolbar,
                              PowerSpinnerView countryNameSpinner,
                              PowerSpinnerView stateNameSpinner, TextView stateNameSpinnerLabel,
                              PowerSpinnerView cityNameSpinner, TextView cityNameSpinnerLabel,
                              EditText zipNumberEditText2, TextView zipNumberHint2,
                              TextView zipNumberLabel2, View serviceRemoveBorder) {
        // Arguments are stored as given, with no null checks. The fields are final, so the binding
        // always points at the same views, though the views themselves stay mutable.
        this.rootView = rootView;
        this.selectedProfileImage = selectedProfileImage;
        this.switchProfileLayout = switchProfileLayout;
        this.mainBusinessLayout = mainBusinessLayout;
        this.welcomeText = welcomeText;
        this.switchProfileText = switchProfileText;
        this.mainBusinessDirectoryName = mainBusinessDirectoryName;
        this.syncContactsSwitch = syncContactsSwitch;
        this.mainShipToAddressLabel = mainShipToAddressLabel;
        this.mainCompanyContactLabel = mainCompanyContactLabel;
        this.zipNumberEditText = zipNumberEditText;
        this.zipNumberHint = zipNumberHint;
        this.zipNumberLabel = zipNumberLabel;
        this.jobTitleEditText = jobTitleEditText;
        this.jobTitleHint = jobTitleHint;
        this.jobTitleLabel = jobTitleLabel;
        this.companyNameEditText = companyNameEditText;
        this.companyNameLabel = companyNameLabel;
        this.emailAddressEditText = emailAddressEditText;
        this.emailHint = emailHint;
        this.faxNumberEditText = faxNumberEditText;
        this.faxNumberLabel = faxNumberLabel;
        this.webAddressEditText = webAddressEditText;
        this.webAddressLabel = webAddressLabel;
        this.webAddressLabelHint = webAddressLabelHint;
        this.instagramEditText = instagramEditText;
        this.instagramLabel = instagramLabel;
        this.instagramLabelHint = instagramLabelHint;
        this.twitterEditText = twitterEditText;
        this.twitterLabel = twitterLabel;
        this.twitterLabelHint = twitterLabelHint;
        this.tiktokEditText = tiktokEditText;
        this.tiktokLabel = tiktokLabel;
        this.tiktokLabelHint = tiktokLabelHint;
        this.mobileNumberEditText = mobileNumberEditText;
        this.mobileNumberLabel = mobileNumberLabel;
        this.mobileNumberLabelHint = mobileNumberLabelHint;
        this.mainBuyerNameEditText = mainBuyerNameEditText;
        this.mainBuyerNameLabel = mainBuyerNameLabel;
        this.mainBuyerNameHint = mainBuyerNameHint;
        this.mainBuyerLastNameEditText = mainBuyerLastNameEditText;
        this.mainBuyerLastNameLabel = mainBuyerLastNameLabel;
        this.mainBuyerLastNameHint = mainBuyerLastNameHint;
        this.purchasingAuthorityLabel = purchasingAuthorityLabel;
        this.tvProfileTouMailAbout = tvProfileTouMailAbout;
        this.tvProfileTouMailAboutLabel = tvProfileTouMailAboutLabel;
        this.biographyEditText = biographyEditText;
        this.biographyLabel = biographyLabel;
        this.biographyHint = biographyHint;
        this.birthDateEditText = birthDateEditText;
        this.birthDateLabel = birthDateLabel;
        this.birthDateHint = birthDateHint;
        this.mainCompanyLabel = mainCompanyLabel;
        this.tvContainsToolbar = tvContainsToolbar;
        this.countryNameSpinner = countryNameSpinner;
        this.stateNameSpinner = stateNameSpinner;
        this.stateNameSpinnerLabel = stateNameSpinnerLabel;
        this.cityNameSpinner = cityNameSpinner;
        this.cityNameSpinnerLabel = cityNameSpinnerLabel;
        this.zipNumberEditText2 = zipNumberEditText2;
        this.zipNumberHint2 = zipNumberHint2;
        this.zipNumberLabel2 = zipNumberLabel2;
        this.serviceRemoveBorder = serviceRemoveBorder;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
