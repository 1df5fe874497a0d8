/*
 * Fills the complete-profile form of a `CompleteProfileScreen` from a callback result. Branch 0
 * treats the result as a list of dropdown options and builds the whole form; any other branch
 * hands the result, cast to a string, to the screen's error handler. The profile path stores the
 * options and their labels on the screen, fills the title and country-code spinners, sets the name
 * field and attaches text watchers. It then locks or opens fields depending on whether the profile
 * type is mobile or email, tracks a page view, and last decides whether the title spinner and name
 * field stay editable. The watcher fields remember listeners this instance attached, so a repeat
 * call swaps them rather than stacking them.
 */
package app.login.callbacks

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.events.ProfileLoginPageView
import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.setChineseValueFilter
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.login.models.DropdownOptionsItemModel
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.skydoves.powerspinner.PowerSpinnerView
import analytics.event.Tracking

/**
 * Implements `(Any?) -> Unit`, so an instance can be passed wherever such a lambda is expected.
 * The `branch` chosen at construction decides how every later invocation reads its argument.
 */
class CompleteProfileCallback(
    private val screen: CompleteProfileScreen,
    private val branch: Int
) : Function1<Any?, Unit> {

    /**
     * Each watcher field holds the listener this instance last attached. The next invocation
     * removes it before adding a fresh one, so repeated callbacks do not leave duplicate listeners
     * on the same `EditText`.
     */
    private var nameWatcher: TextWatcher? = null
    private var mobileWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null
    /**
     * Attaches to the same `actionControl` field as `mobileWatcher`, but only on the email-profile
     * path, so on that path the field carries both watchers at once.
     */
    private var secondMobileWatcher: TextWatcher? = null

    /**
     * Only branch 0 reads the argument as a list. Any other branch value casts it to `String`, so
     * a null or non-string argument makes the cast throw instead of reaching the error handler.
     */
    override fun invoke(raw: Any?) {
        when (branch) {
            0 -> invokeProfileCallback(raw)
            else -> {
                screen.screenErrorHandler((raw as String).toString())
            }
        }
    }

    private fun invokeProfileCallback(raw: Any?) {
        // Both casts are unchecked, and a null argument stays null. Elements are not checked here,
        // so a list of another element type only fails later, when an element is read as
        // `DropdownOptionsItemModel`.
        val inputList = raw as List<*>?
        val optionsList = inputList as List<DropdownOptionsItemModel>?
        val screenRef = screen

        // Without delivered options, fall back to the default title choices
        if (optionsList.isNullOrEmpty()) {
            // The new list is assigned to `screen.options` before it is filled. The first add goes
            // through the local and the rest through `screenRef.options`, and both reach the same
            // list instance, so the result is four entries in the order Mr, Mrs, Ms, Other.
            val emptyList = mutableListOf<DropdownOptionsItemModel>()
            screenRef.options = emptyList
            emptyList.add(
                DropdownOptionsItemModel(
                    LanguageStrings.getString(R.string.ac_new_login_auto_title_mr),
                    "1",
                    "Mr"
                )
            )
            val mrsOption = DropdownOptionsItemModel(
                LanguageStrings.getString(R.string.ac_new_login_auto_title_mrs),
                "1",
                "Mrs"
            )
            screenRef.options?.add(mrsOption)
            val msOption = DropdownOptionsItemModel(
                LanguageStrings.getString(R.string.ac_new_login_auto_title_ms),
                "1",
                "Ms"
            )
            screenRef.options?.add(msOption)
            val otherOption = DropdownOptionsItemModel(
                LanguageStrings.getString(R.string.ac_new_login_auto_title_other),
                "1",
                "Other"
            )
            screenRef.options?.add(otherOption)
        } else {
            // `toMutableList` builds a new list, so the later code works on its own copy and never
            // changes the caller's list.
            screenRef.options = optionsList.toMutableList()
        }

        (screenRef.languageStore as KeychainModuleUtils).saveCredentials(
            "DontShowCompletePage",
            screenRef.eligibilityRepository.profileData?.uid.toString(),
            ""
        )

        // Runs after the `DontShowCompletePage` entry is saved under the profile uid. When
        // `profileData` is null, that key becomes the text "null", because `toString()` on a null
        // value gives that. The label list is rebuilt from scratch on every call rather than
        // appended to.
        screenRef.selectedItems = ArrayList()

        screenRef.options?.forEach { model ->
            val label = model.label
            // Options with a null label are skipped. With five options of which one has no label,
            // the spinner gets four items, so spinner positions no longer line up with indices in
            // `options`.
            if (label != null) {
                screenRef.selectedItems.add(label)
            }
        }

        val profileSpinner = (screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView
        profileSpinner.setItems(screenRef.selectedItems)

        // Matches the stored title against each option's `value`, not its `label`, and takes the
        // first hit. With no match, or a null title that no value equals, the result is null.
        val matchingProfileItem = screenRef.options?.firstOrNull { model ->
            model.value == screenRef.profileModel.title
        }

        val profileTitle = matchingProfileItem?.label
        val otherLabel = LanguageStrings.getString(R.string.ac_new_login_auto_title_other)
        val completeProfileLabel = LanguageStrings.getString(R.string.ac_new_login_auto_complete_complete_profile)

        // Compares the localized label with the localized "Other" string. When no option matched,
        // `profileTitle` is null, so the else branch shows the complete-profile header and the
        // hint.
        if (profileTitle == otherLabel) {
            ((screenRef.binding.formLayout as AccountFormBinding).headerView as TextView).setText(
                LanguageStrings.getString(R.string.ac_new_login_auto_complete_create_profile)
            )
            (screenRef.binding.formLayout as AccountFormBinding).hintLabel.visibility = View.GONE
        } else {
            ((screenRef.binding.formLayout as AccountFormBinding).headerView as TextView).setText(completeProfileLabel)
            (screenRef.binding.formLayout as AccountFormBinding).hintLabel.visibility = View.VISIBLE
        }

        // Prefers the matched option's label and falls back to the raw stored title. For example,
        // a stored title "Dr" with no matching option makes the spinner show "Dr"; when both are
        // null, the spinner gets an empty hint and text.
        val displayTitle = profileTitle?.takeIf { it.isNotEmpty() } ?: screenRef.profileModel.title

        val footerSpinner = (screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView
        footerSpinner.setHint(displayTitle ?: "")
        footerSpinner.setText(displayTitle ?: "")

        // The country-code list always holds exactly one entry, so the picker has a single item
        // and its hint is that same entry.
        screenRef.optionItems = ArrayList()
        screenRef.optionItems.add("+852")

        ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).setItems(screenRef.optionItems)
        val optionItem = screenRef.optionItems[0]
        ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).setHint(optionItem)

        ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).isEnabled = false
        ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setShowArrow(false)
        ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setLifecycleOwner(screenRef)

        ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).isEnabled = false
        ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).setShowArrow(false)
        ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).setLifecycleOwner(screenRef)

        ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).setText(screenRef.profileModel.name)
        // `selectedCountry` takes the profile name as it stands, with an empty string in place of
        // null.
        screenRef.selectedCountry = screenRef.profileModel.name ?: ""

        // Removing the previous watcher before creating the new one keeps exactly one name watcher
        // on `auxLabel` per instance.
        nameWatcher?.let { ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).removeTextChangedListener(it) }
        nameWatcher = CompleteProfileNameWatcher(screenRef).also {
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).addTextChangedListener(it)
        }

        ((screenRef.binding.formLayout as AccountFormBinding).optionView as ImageView).visibility = View.VISIBLE
        ((screenRef.binding.formLayout as AccountFormBinding).optionView as ImageView).setOnClickListener(
            CompleteProfileClickListener(screenRef, 1)
        )

        // Called only after both spinners have their items, hints and lifecycle owner set.
        screenRef.refreshSpinnerSelection()

        val auxFieldEditText = (screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText
        setChineseValueFilter(auxFieldEditText)

        val actionControlEditText = (screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText
        mobileWatcher?.let { actionControlEditText.removeTextChangedListener(it) }
        // This watcher is attached on every call, whatever the profile type. A type other than the
        // two handled below leaves the form at this point, without the type-specific fields
        // filled.
        mobileWatcher = CompleteProfileTextWatcher(screenRef).also { actionControlEditText.addTextChangedListener(it) }

        val profileType = screenRef.profileModel.type

        // Lock the field the profile was created with and let the user fill in the other one
        if (profileType == "PROFILE_MOBILE") {
            val titleLabel = LanguageStrings.getString(R.string.ac_new_login_auto_complete_title)
            val subtitleLabel = LanguageStrings.getString(R.string.ac_new_login_auto_complete_subtitle)

            (screenRef.binding.formLayout as AccountFormBinding).titleText.setText(titleLabel)
            (screenRef.binding.formLayout as AccountFormBinding).quaternaryLabel.setText(subtitleLabel)
            (screenRef.binding.formLayout as AccountFormBinding).secondaryLabel.setText(subtitleLabel)

            ((screenRef.binding.formLayout as AccountFormBinding).containerGroup as ConstraintLayout).visibility = View.GONE

            ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )
            ((screenRef.binding.formLayout as AccountFormBinding).pickerView as PowerSpinnerView).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )
            ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )

            ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).setText(screenRef.profileModel.mobile)
            ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).isEnabled = false
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).isEnabled = false

            // The email watcher exists only on the mobile-profile path, where `primaryField` is
            // the editable email input.
            val primaryFieldEditText = (screenRef.binding.formLayout as AccountFormBinding).primaryField as EditText
            emailWatcher?.let { primaryFieldEditText.removeTextChangedListener(it) }
            emailWatcher = CompleteProfileEmailWatcher(screenRef).also { primaryFieldEditText.addTextChangedListener(it) }

            var emailText = screenRef.profileModel.email

            // A locked email only disables the field and changes its background. Its text is still
            // filled in below.
            if (screenRef.eligibilityRepository.isEmailLocked()) {
                ((screenRef.binding.formLayout as AccountFormBinding).primaryField as EditText).isEnabled = false
                ((screenRef.binding.formLayout as AccountFormBinding).primaryField as EditText).setBackgroundResource(
                    R.drawable.profile_edit_text_background
                )
            }

            // The repository value is read only when the model's email is null or empty. Otherwise
            // the model value wins, even if the repository holds a different one.
            if (emailText.isNullOrEmpty()) {
                emailText = screenRef.eligibilityRepository.getProfileValue("PROFILE_EMAIL")
            }

            ((screenRef.binding.formLayout as AccountFormBinding).primaryField as EditText).setText(emailText)
        } else if (profileType == "PROFILE_EMAIL") {
            val titleLabel = LanguageStrings.getString(R.string.ac_new_login_auto_complete_title)
            val subtitleLabel = LanguageStrings.getString(R.string.ac_new_login_auto_complete_subtitle)

            (screenRef.binding.formLayout as AccountFormBinding).titleText.setText(titleLabel)
            (screenRef.binding.formLayout as AccountFormBinding).quaternaryLabel.setText(subtitleLabel)
            (screenRef.binding.formLayout as AccountFormBinding).secondaryLabel.setText(subtitleLabel)

            ((screenRef.binding.formLayout as AccountFormBinding).secondaryContainerGroup as ConstraintLayout).visibility = View.GONE

            ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )
            ((screenRef.binding.formLayout as AccountFormBinding).tertiaryField as EditText).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).setBackgroundResource(
                R.drawable.profile_edit_text_background
            )

            ((screenRef.binding.formLayout as AccountFormBinding).tertiaryField as EditText).setText(screenRef.profileModel.email)
            ((screenRef.binding.formLayout as AccountFormBinding).tertiaryField as EditText).isEnabled = false
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).isEnabled = false

            // This local shadows the outer variable of the same name, but both refer to the same
            // `actionControl` view.
            val actionControlEditText = (screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText
            secondMobileWatcher?.let { actionControlEditText.removeTextChangedListener(it) }
            secondMobileWatcher = CompleteProfileMobileWatcher(screenRef).also { actionControlEditText.addTextChangedListener(it) }

            var mobileText = screenRef.profileModel.mobile

            // A locked mobile is handled like the locked email above: disabled and restyled, with
            // its text still set afterwards.
            if (screenRef.eligibilityRepository.isMobileLocked()) {
                ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).isEnabled = false
                ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).setBackgroundResource(
                    R.drawable.profile_edit_text_background
                )
            }

            // The model's mobile is used as is. Only the repository fallback has the country code
            // stripped.
            if (mobileText.isNullOrEmpty()) {
                // Strip the Hong Kong country code from the stored number
                mobileText = screenRef.eligibilityRepository.getProfileValue("PROFILE_MOBILE")
                    .replace("+852", "")
                    .replace("852", "")
            }

            ((screenRef.binding.formLayout as AccountFormBinding).actionControl as EditText).setText(mobileText)
        }

        // The event is chosen by `isMobileProfile`, a separate flag from `profileModel.type`, so
        // the tracked page and the layout chosen above come from different sources. One page view
        // is tracked per invocation.
        val profileEvent = if (screenRef.isMobileProfile) {
            ProfileLoginPageView("7bAU9a", "profile_login_mobile_complete_your_profile")
        } else {
            ProfileLoginPageView("3CPTbX", "profile_login_email_complete_your_profile")
        }

        Tracking.trackPage(profileEvent)

        val isGeneralUser = screenRef.eligibilityRepository.isGeneralUser()
        val hasFirstName = screenRef.eligibilityRepository.profileData?.firstName.isNullOrEmpty().not()
        // The screen is kept only for a general user whose profile data has a non-empty first
        // name; every other user takes the `run` block.
        val targetScreen = if (isGeneralUser && hasFirstName) screenRef else null

        targetScreen?.let { profileScreen ->
            val profileLabel = (profileScreen.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView
            // For such a user, the title spinner is editable only while no title is stored, and
            // the name field is always locked.
            profileLabel.isEnabled = profileScreen.profileModel.title.isNullOrEmpty()
            profileLabel.setShowArrow(profileScreen.profileModel.title.isNullOrEmpty())

            val auxLabel = (profileScreen.binding.formLayout as AccountFormBinding).auxLabel as EditText
            // The name field stays locked here, even for a user whose title spinner was left
            // editable.
            auxLabel.isEnabled = false
        } ?: run {
            ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setBackgroundResource(
                R.drawable.edit_text_border_color_change
            )
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).setBackgroundResource(
                R.drawable.edit_text_border_color_change
            )
            ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).isEnabled = true
            ((screenRef.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView).setShowArrow(true)
            ((screenRef.binding.formLayout as AccountFormBinding).auxLabel as EditText).isEnabled = true
        }

        val currentTitle = screenRef.profileModel.title
        val hasEmptyTitle = currentTitle.isNullOrEmpty()

        // Runs last, so an empty title overrides whatever the previous block set on the title
        // spinner. For example, a general user with a first name and a null title gets the spinner
        // enabled there, and this block also gives it the editable border.
        val completeProfileScreen = screenRef.takeIf { hasEmptyTitle }

        // Without a stored title the title spinner stays editable
        completeProfileScreen?.let { profileScreen ->
            val profileLabel = (profileScreen.binding.formLayout as AccountFormBinding).footerLabel as PowerSpinnerView
            profileLabel.isEnabled = true
            profileLabel.setShowArrow(true)
            profileLabel.setBackgroundResource(R.drawable.edit_text_border_color_change)
        }
    }
}
