/*
 * Builds a login verification form as a LinearLayout that inflates its own layout, tags each
 * input, checkbox and button with accessibility identifiers, and fills the labels with localized
 * text. Several labels hold HTML with links that become clickable through LinkMovementMethod. Four
 * public properties (showContactUs, errorHints, thirdLevelAuth, showMarketConsent) write
 * visibility and text into the binding when they are assigned. thirdLevelAuth and
 * showMarketConsent each read the other's current value, so the market consent container shows
 * only when both are true, whichever was set last. The injected ClpCommonInteractor is first used
 * in init, so it must be resolvable when the view is constructed.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.AccessibilityIdentifiers
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import databinding.LoginAuthenticationViewBinding
import koin.KoinComponent
import koin.inject
import localization.StringResources

class LoginAuthenticationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Assigned in init. The default values of the properties below do not run their setters, so
     * the layout's own visibilities stay in place until each property is first assigned.
     */
    val binding: LoginAuthenticationViewBinding
    /**
     * Replaced in init with the getClpUrl result. The thirdLevelAuth and showMarketConsent setters
     * format this value into the description, so changing it has no visible effect until one of
     * those setters runs again.
     */
    var powerConnectForThreeLevelAuthenUrl = ""

    val clpCommonInteractor: ClpCommonInteractor by inject()

    var showContactUs: Boolean = false
        set(value) {
            field = value
            binding.contactUsView.visibility = if (value) VISIBLE else GONE
        }

    var errorHints: String = ""
        set(value) {
            field = value
            // An empty string hides the hint view. For example, errorHints = "" sets it to GONE,
            // while "Invalid" shows that text.
            binding.errorHintsView.visibility = if (value.isEmpty()) GONE else VISIBLE
            binding.errorHintsView.text = value
        }

    var thirdLevelAuth: Boolean = false
        set(value) {
            field = value
            binding.verify3Input.visibility = if (value) VISIBLE else GONE
            binding.privacyContainer.visibility = if (value) VISIBLE else GONE
            binding.marketConsentContainer.visibility = if (showMarketConsent && value) VISIBLE else GONE
            binding.marketConsentDescription.visibility = if (value) VISIBLE else GONE
            // Turning third-level auth off forces nextBtn back to enabled. Turning it on leaves
            // the button's enabled state as it was.
            if (!value) binding.nextBtn.isEnabled = true

            // Chooses the market or non-market description string from the current
            // showMarketConsent value, so the text matches whichever flag was set most recently.
            if (showMarketConsent) {
                binding.marketConsentDescription.text = HtmlCompat.fromHtml(
                    String.format(StringResources.getString(R.string.authBindingMarketConsentContentDescriptionAOS), powerConnectForThreeLevelAuthenUrl),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding.marketConsentDescription.text = HtmlCompat.fromHtml(
                    String.format(StringResources.getString(R.string.authBindingNonMarketConsentContentDescription), powerConnectForThreeLevelAuthenUrl),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            // Without LinkMovementMethod, the anchors produced by fromHtml are drawn but do not
            // respond to taps.
            binding.marketConsentDescription.movementMethod = LinkMovementMethod.getInstance()
        }

    var showMarketConsent: Boolean = false
        set(value) {
            field = value
            // For example, showMarketConsent = true while thirdLevelAuth is false keeps the
            // container GONE. A later thirdLevelAuth = true shows it, because the check in that
            // setter repeats this condition.
            binding.marketConsentContainer.visibility = if (value && thirdLevelAuth) VISIBLE else GONE
            // The description's visibility depends only on thirdLevelAuth. Only its text changes
            // with the market consent flag.
            binding.marketConsentDescription.visibility = if (thirdLevelAuth) VISIBLE else GONE
            if (value) {
                binding.marketConsentDescription.text = HtmlCompat.fromHtml(
                    String.format(StringResources.getString(R.string.authBindingMarketConsentContentDescriptionAOS), powerConnectForThreeLevelAuthenUrl),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding.marketConsentDescription.text = HtmlCompat.fromHtml(
                    String.format(StringResources.getString(R.string.authBindingNonMarketConsentContentDescription), powerConnectForThreeLevelAuthenUrl),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            binding.marketConsentDescription.movementMethod = LinkMovementMethod.getInstance()
        }

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the binding is
        // bound to that child view rather than to this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_login_authentication, this, false)
        addView(view)
        binding = LoginAuthenticationViewBinding.bind(view)

        binding.verifyMethodInput.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewVerifyMethodInputField
        binding.verify1Input.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewVerify1InputField
        binding.verify2Input.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewVerify2InputField
        binding.verify3Input.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewVerify3InputField

        binding.termsCheckBox.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewTermsCheckBox
        binding.privacyCheckBox.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewPrivacyCheckBox
        binding.marketConsentCheckBox.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewMarketConsentCheckBox
        binding.nextBtn.contentDescription = AccessibilityIdentifiers.loginAuthenticationViewNextButton

        binding.verifyMethodInput.title = StringResources.getString(R.string.authBindingVerificationMethod)
        // Makes the field display-only. TYPE_NULL stops the soft keyboard, and the field is
        // disabled and cannot take focus or clicks.
        binding.verifyMethodInput.textField.apply {
            isFocusableInTouchMode = false
            inputType = InputType.TYPE_NULL
            hint = StringResources.getString(R.string.authCILoginClpAccountNumber)
            isClickable = false
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
        binding.verify1Input.title = StringResources.getString(R.string.authCILoginClpAccountNumber)
        binding.verify1Input.descMessage = StringResources.getString(R.string.authBindingEnterThe11DigitAccountNumber)
        binding.verify1Input.textField.hint = StringResources.getString(R.string.authBindingEnterThe11DigitAccountNumberPlaceHolder)
        binding.verify2Input.title = StringResources.getString(R.string.authBindingName)
        binding.verify2Input.descMessage = StringResources.getString(R.string.authBindingDesc)
        binding.contactUsLabel.text = StringResources.getString(R.string.authBindingContactUs)
        binding.nextBtn.text = StringResources.getString(R.string.authBindingNext)

        // Limits account-number entry to digits.
        binding.verify1Input.textField.inputType = InputType.TYPE_CLASS_NUMBER
        // Reused below as the first link in the privacy label.
        val clpTACUrl = clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/personal-information-collection-statement.html")
        binding.termsLabel.text = HtmlCompat.fromHtml(
            String.format(StringResources.getString(R.string.authBindingByBindindYourAccountAOS), clpTACUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.termsLabel.movementMethod = LinkMovementMethod.getInstance()

        // Market Consent URL
        powerConnectForThreeLevelAuthenUrl =
            clpCommonInteractor.getClpUrl("https://e.utility.example/powerconnect-{language}")
        // Starts with the market-consent wording even though showMarketConsent defaults to false.
        // This text stays until either flag's setter runs.
        binding.marketConsentDescription.text = HtmlCompat.fromHtml(
            String.format(StringResources.getString(R.string.authBindingMarketConsentContentDescriptionAOS), powerConnectForThreeLevelAuthenUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.marketConsentDescription.movementMethod = LinkMovementMethod.getInstance()

        // Privacy Statement
        val clpPrivacyPolicyUrl = clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/privacy-policy.html")
        val clpCookiePolicyUrl = clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/cookie-policy.html")
        // Three URLs are passed in order, so the format string's placeholders must expect the
        // terms, privacy and cookie links in that sequence.
        binding.privacyLabel.text = HtmlCompat.fromHtml(
            String.format(
                StringResources.getString(R.string.authBindingToLearnMoreAboutHowClpCollectsAOS),
                clpTACUrl,
                clpPrivacyPolicyUrl,
                clpCookiePolicyUrl
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.privacyLabel.movementMethod = LinkMovementMethod.getInstance()

        // Built from the same template as clpPrivacyPolicyUrl.
        val clpNonMarketConsentUrl = clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/privacy-policy.html")
        binding.marketConsentLabel.text = HtmlCompat.fromHtml(
            String.format(StringResources.getString(R.string.authBindingMarketConsentContentAOS), clpNonMarketConsentUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.marketConsentLabel.movementMethod = LinkMovementMethod.getInstance()

        val clpContactUsUrl = clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/help-support/submit-enquiry-feedback.html")
        binding.contactUsDescLabel.text = HtmlCompat.fromHtml(
            String.format(StringResources.getString(R.string.authBindingContactUsDescAOS), clpContactUsUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.contactUsDescLabel.movementMethod = LinkMovementMethod.getInstance()
        // The second argument is a deep-link string that carries the web address in its detail
        // parameter.
        binding.supportCentreLabel.applyHyperLink(StringResources.getString(R.string.loginSupportCentreAos),
            "utilityapp://external.deeplink?section=weblink&detail=https://www.utility.example/{language}/help-support/online-account-profile"
        )

    }
}
