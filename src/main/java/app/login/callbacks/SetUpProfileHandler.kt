/*
 * Handles results for SetUpProfileScreen, choosing the branch by the mode fixed at construction.
 * Mode 0 starts reCAPTCHA with a site key, and mode 1 either continues or requests an hCaptcha
 * key. Mode 2 starts hCaptcha with a site key, and its success goes to a ScreenSuccessDispatcher
 * built with mode 4. Mode 3 fills the salutation and phone-code pickers, and any other mode
 * reports an error code. Each branch reads and writes the screen's own fields, such as
 * dropdownOptions, dropdownItems, salutation, selectedItems and countryCode.
 */
package app.login.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.profile.callbacks.ScreenSuccessDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.modules.login.models.DropdownOptionsItemModel
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen

/**
 * Result callbacks of [SetUpProfileScreen]; [mode] selects which result is handled.
 */
class SetUpProfileHandler(private val screen: SetUpProfileScreen, private val mode: Int) : (Any?) -> Unit {
    /**
     * Callers must pass a String for modes 0 and 2, a Boolean for mode 1, a list or null for mode
     * 3, and an Int for any other mode; the casts throw ClassCastException on any other type.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // reCAPTCHA site key received
                val siteKey = p1 as String
                val lifecycleScope = screen.lifecycleScope
                val activityIndicator = screen.activityIndicator
                val application = screen.requireActivity().application
                val model = screen.captchaViewModel
                val disposeBag = screen.disposeBag
                CaptchaUtils.triggerRecaptcha(
                    siteKey,
                    screen.recaptchaClient,
                    screen.recaptchaCallback,
                    lifecycleScope,
                    application,
                    activityIndicator,
                    model,
                    disposeBag,
                    "register"
                )
            }
            1 -> {
                // True goes straight to onContinueClicked. False asks the captcha model for an
                // hCaptcha key, with the work tied to the screen's disposeBag.
                if (p1 as Boolean) {
                    screen.onContinueClicked()
                } else {
                    screen.captchaViewModel.getHCaptchaApiKey(screen.disposeBag)
                }
            }
            2 -> {
                // hCaptcha site key received
                val siteKey = p1 as String
                // The screen's captchaErrorCL and scroll view are passed as the error and scroll
                // targets. The language code comes from casting languageManager to LocaleManager,
                // and that cast throws if it is another type.
                CaptchaUtils.triggerHCaptcha(
                    screen.hCaptcha,
                    screen,
                    siteKey,
                    ScreenSuccessDispatcher(screen, 4),
                    activityIndicator = screen.activityIndicator,
                    captchaErrorView = screen.binding.captchaErrorCL,
                    scrollView = screen.binding.scrollView,
                    language = (screen.languageManager as LocaleManager).getLanguageCode()
                )
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val options = p1 as List<DropdownOptionsItemModel>?
                if (!options.isNullOrEmpty()) {
                    // A non-empty list is copied into a new mutable list. A null or empty list
                    // falls back to four built-in options with localized labels and the values Mr,
                    // Mrs, Ms and Other.
                    screen.dropdownOptions = options.toMutableList()
                } else {
                    screen.dropdownOptions = mutableListOf()
                    screen.dropdownOptions!!.add(DropdownOptionsItemModel(LanguageStrings.getString(2131756164), "1", "Mr"))
                    screen.dropdownOptions?.add(DropdownOptionsItemModel(
                        LanguageStrings.getString(2131756165), "1", "Mrs"))
                    screen.dropdownOptions?.add(DropdownOptionsItemModel(
                        LanguageStrings.getString(2131756166), "1", "Ms"))
                    screen.dropdownOptions?.add(DropdownOptionsItemModel(
                        LanguageStrings.getString(2131756169), "1", "Other"))
                }
                (screen.lastFragmentName).takeIf { it == "LoginIdBindMobileOrEmailScreen" }?.let {
                    // This runs only when the previous screen was LoginIdBindMobileOrEmailScreen.
                    // An empty salutation is filled from the loaded profile prefix, or stays empty
                    // when there is no profile data.
                    if (screen.salutation.isEmpty()) {
                        screen.salutation = screen.profileViewModel.profileData?.prefix ?: ""
                    }
                    // This finds the option whose value equals the salutation and compares its
                    // label with the string resource used for the built-in Other label. On a
                    // match, the header changes, the identity-name text and name prompt are
                    // hidden, and the mobile hint is cleared. Otherwise these are shown, and the
                    // hint gets a neutral colour.
                    if (screen.dropdownOptions?.firstOrNull{ it.value == screen.salutation}?.label == LanguageStrings.getString(2131756169)) {
                        screen.binding.includeProfileInformation.HeaderText.text = LanguageStrings.getString(2131756155)
                        screen.binding.includeProfileInformation.identityDocumentNameTv.visibility = View.GONE
                        screen.binding.includeProfileInformation.namePromptIv.visibility = View.GONE
                        screen.binding.includeProfileInformation.etMobile.hint = ""
                    } else {
                        screen.binding.includeProfileInformation.HeaderText.text = LanguageStrings.getString(2131759983)
                        screen.binding.includeProfileInformation.identityDocumentNameTv.visibility = View.VISIBLE
                        screen.binding.includeProfileInformation.namePromptIv.visibility = View.VISIBLE
                        screen.binding.includeProfileInformation.etMobile.hint = LanguageStrings.getString(2131759984)
                        screen.binding.includeProfileInformation.etMobile.setHintTextColor(screen.resources.getColor(R.color.neutral_50_continuity, null))
                    }
                    // A salutation that is already set locks the prefix picker: it is disabled,
                    // gets the selected background and shows no arrow. An empty salutation leaves
                    // the picker editable.
                    screen.binding.includeProfileInformation.spinnerPrefix.isEnabled = screen.salutation.isEmpty()
                    if (screen.salutation.isEmpty())
                        screen.binding.includeProfileInformation.spinnerPrefix.setBackgroundResource(R.drawable.rounded_primary_color_24dp)
                    else
                        screen.binding.includeProfileInformation.spinnerPrefix.setBackgroundResource(R.drawable.rounded_selected_primary_color_24dp)
                    screen.binding.includeProfileInformation.spinnerPrefix.showArrow = screen.salutation.isEmpty()
                }
                // The list is rebuilt from the option labels and skips null labels. Each later
                // index into dropdownItems counts only the labelled options.
                screen.dropdownItems = ArrayList()
                screen.dropdownOptions?.forEach { option ->
                    option.label?.let { screen.dropdownItems.add(it) }
                }

                // initialize dropdown (items, hint, default selection)
                screen.selectedItems = ArrayList()
                // The phone-code picker holds a single fixed entry, "+852". It becomes the
                // picker's hint and text below.
                screen.selectedItems.add("+852")
                // The first branch runs only when the salutation is empty and the previous screen
                // was not the bind screen. It shows the first label and stores that label, not a
                // value, in salutation; dropdownItems[0] throws if no option had a label. The run
                // branch shows the label whose value matches the salutation.
                screen.salutation.takeIf { it.isEmpty() && screen.lastFragmentName != "LoginIdBindMobileOrEmailScreen" }
                    ?.let { salutation ->
                        screen.binding.includeProfileInformation.spinnerPrefix.setItems(screen.dropdownItems)
                        screen.binding.includeProfileInformation.spinnerPrefix.setHint(screen.dropdownItems[0])
                        screen.binding.includeProfileInformation.spinnerPrefix.text =
                            screen.dropdownItems[0]
                        screen.salutation = screen.dropdownItems[0]

                    } ?: run {
                    val prefix = screen.profileViewModel.profileData?.prefix ?: ""
                    screen.binding.includeProfileInformation.spinnerPrefix.setItems(screen.dropdownItems)
                    screen.binding.includeProfileInformation.spinnerPrefix.setHint(
                        screen.dropdownOptions?.firstOrNull { it.value == screen.salutation }?.label
                            ?: ""
                    )
                    screen.binding.includeProfileInformation.spinnerPrefix.setText(
                        screen.dropdownOptions?.firstOrNull { it.value == screen.salutation }?.label
                            ?: ""
                    )
                    // Example: salutation "Mrs", prefix "Mrs" and a non-empty label make
                    // firstOrNull find the option; isEmpty() is then false, so the picker is
                    // disabled and has no arrow. With an empty prefix, firstOrNull returns null,
                    // and ?: true enables the picker.
                    screen.binding.includeProfileInformation.spinnerPrefix.isEnabled =
                        screen.dropdownOptions?.firstOrNull { it.value == screen.salutation && prefix.isNotEmpty() }?.label?.isEmpty()
                            ?: true // Enable the view if prefix is empty
                    screen.binding.includeProfileInformation.spinnerPrefix.showArrow =
                        screen.dropdownOptions?.firstOrNull { it.value == screen.salutation && prefix.isNotEmpty() }?.label?.isEmpty()
                            ?: true
                    (screen.dropdownOptions?.firstOrNull { it.value == screen.salutation }?.label?.isEmpty()
                        ?: true).takeIf { it || prefix.isEmpty() }?.run {
                        // The plain background is used when no non-empty matching label exists or
                        // the prefix is empty. The selected background is used only when both are
                        // present, because the takeIf yields null and falls to the outer run.
                        screen.binding.includeProfileInformation.spinnerPrefix.setBackgroundResource(
                            R.drawable.rounded_primary_color_24dp
                        )
                    } ?: run {
                        screen.binding.includeProfileInformation.spinnerPrefix.setBackgroundResource(
                            R.drawable.rounded_selected_primary_color_24dp
                        )
                    }
                }

                // This turns a label back into a value. Example: the first branch may have stored
                // the localized Mr label. It is not one of the four known values, so the option
                // carrying that label is found and its value is stored, or "" if no label matches.
                val selectedValue = screen.salutation
                val isValidOption =
                    selectedValue == "Mr" || selectedValue == "Mrs" || selectedValue == "Ms" || selectedValue == "Other"
                if (!isValidOption) {
                    // Match selected label with original value
                    val matchingLabel =
                        screen.dropdownOptions?.firstOrNull { it.label == screen.salutation }
                            ?.value ?: ""
                    screen.salutation = matchingLabel
                }
                screen.binding.includeProfileInformation.spinnerPrefix.lifecycleOwner = screen
                // setup country code picker
                screen.binding.includeProfileInformation.spinnerPhoneCode.setItems(
                    screen.selectedItems
                )
                screen.binding.includeProfileInformation.spinnerPhoneCode.setHint(screen.selectedItems[0])
                screen.binding.includeProfileInformation.spinnerPhoneCode.text =
                    screen.selectedItems[0]

                screen.binding.includeProfileInformation.spinnerPhoneCode.lifecycleOwner = screen
                // countryCode is read back from the picker text, so it always equals "+852".
                screen.countryCode =
                    screen.binding.includeProfileInformation.spinnerPhoneCode.text.toString()

                // add text watcher to input field
                screen.binding.includeProfileInformation.etMobile.addTextChangedListener(
                    SetUpProfileTextWatcher(screen, 4)
                )

                // update identity field requirements based on selected salutation
                screen.binding.includeProfileInformation.identityDocumentNameTv.visibility =
                    if (screen.dropdownOptions?.firstOrNull { it.value == screen.salutation }?.label != LanguageStrings.getString(2131756169))
                        View.VISIBLE
                    else
                        View.GONE
            }
            else -> {
                val errorCode = p1 as Int
                // Only positive codes reach screenErrorHandler, passed as their decimal string.
                // Zero and negative codes are ignored.
                if (errorCode > 0) {
                    screen.screenErrorHandler(errorCode.toString())
                }
            }
        }
    }

}
