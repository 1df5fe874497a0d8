/*
 * Collects a title, name, mobile number and email for a new or updated profile, then sends them
 * for an eligibility check. Arguments from newInstance set profileType and lastFragment, which
 * decide which contact field is editable, what is prefilled from profileViewModel, and whether
 * checkEligibility or checkEligibilityCreate is called. Text listeners keep the name, mobile and
 * email fields and their validity flags in step with the inputs and with the continue button. A
 * press on continue runs reCAPTCHA, falls back to hCaptcha if that fails, and only a passed check
 * reaches onContinueClicked. Result codes from the view model come back through
 * screenErrorHandler, which shows field errors and reports the visible ones to the tracker.
 */
package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.modules.common.isChinese
import com.belvavex.clp_revamp.modules.common.utils.CaptchaUtils
import com.belvavex.clp_revamp.language.LocaleManager
import app.profile.callbacks.ScreenSuccessDispatcher
import app.login.callbacks.SetUpProfileHelpClickHandler
import app.login.callbacks.SetUpProfilePolicyClickHandler
import androidx.lifecycle.lifecycleScope
import app.analytics.events.ProfileCreationSetupEvent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.isValidName
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.login.models.DropdownOptionsItemModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import config.DebugConfig
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileBinding as PageVariantBinding
import io.reactivex.rxkotlin.addTo as disposedBy
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import app.api.UserInfoService2 as ProfileViewModel
import app.login.flow.ProfileInfo
import app.login.flow.ProfileSetupViewModel
import app.analytics.ProfileCreationSetup
import app.keychain.KeychainModule as KeychainStore
import analytics.event.ProfileCreationTracker
import analytics.event.Tracking

class SetUpProfileScreen: BaseScreen() {
    /**
     * Validity flags read by onContinueClicked and updateContinueButtonState; the flag for the
     * contact type this screen does not edit is preset to true in onViewCreated.
     */
    var isNameValid: Boolean = false
    var isTitleSelected: Boolean = false
    var isMobileValid: Boolean = false
    var isEmailValid: Boolean = false
    /**
     * Title options from the view model, filled once by the dropDownOptionList subscription; null
     * until the first emission.
     */
    var dropdownLabel: List<DropdownOptionsItemModel>? = null
    // The title options and the chosen title's value (fullName holds it) under the shared title listener's names.
    val dropdownOptions: List<DropdownOptionsItemModel>? get() = dropdownLabel
    var salutation: String
        get() = fullName
        set(value) { fullName = value }
    lateinit var binding: PageVariantBinding
    /**
     * Holds the selected title's value, not its label; the spinner listener sets it and
     * validateName matches it back to an option to find the label.
     */
    var fullName = ""
    var name = ""
    /**
     * Set only from mobileSpinner's text, separate from mobile, which follows mobileNumberEt; both
     * are passed on to ProfileInfo.
     */
    var mobileNumber = ""
    var mobile = ""
    var email = ""
    var profileType = ""
    /**
     * The two values read from the arguments in onCreate, stored as "" when absent.
     */
    var lastFragment = ""
    var originalFragment = ""

    val commonInteractor: ClpCommonInteractor by inject()
    val profileUpdateViewModel: ProfileSetupViewModel by inject()
    /**
     * Kept across view recreation because it lives on the fragment, so onViewCreated can rebuild
     * the spinner from it without reloading options.
     */
    var titleSpinnerItems = ArrayList<DropdownOptionsItemModel>()
    var dummyTitleSpinnerItems = ArrayList<DropdownOptionsItemModel>()
    val keychainStore: KeychainStore by inject()
    val profileViewModel: ProfileViewModel by inject()
    val captchaViewModel: CaptchaViewModel by inject()
    /**
     * Dispatchers passed to the reCAPTCHA helper, IO for background work and Main for the UI.
     */
    val captchaHelper = CaptchaHelper()
    val backgroundDispatcher = Dispatchers.IO
    val mainDispatcher = Dispatchers.Main

    companion object {
        /**
         * Static entry point that forwards to the instance validateName of the given screen.
         */
        fun validateName(screen: SetUpProfileScreen, text: Editable?) = screen.validateName(text)

        /**
         * Packs the three values into the arguments bundle under the keys onCreate reads back.
         */
        fun newInstance(type: String, lastFragment: String, originalFragmentName: String): SetUpProfileScreen {
            val fragment = SetUpProfileScreen()
            val bundle = Bundle().apply {
                putString("PROFILE_TYPE", type)
                putString("LAST_FRAGMENT_NAME", lastFragment)
                putString("ORIGINAL_FRAGMENT_NAME", originalFragmentName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // Validates the name input; the "Other" title allows up to 80 non-Chinese characters
    fun validateName(editable: Editable?) {
        var valid = true
        // A disabled name field was prefilled from the profile, so validation is skipped and valid
        // stays true.
        if (binding.content.hkIdEt.isEnabled) {
            // Finds the label of the option whose value is the chosen title; with no options or no
            // title this is null and the normal name rule applies.
            val label = dropdownLabel?.firstOrNull { it.value == fullName }?.label
            // Example: title "Other" with the text "A" repeated 81 times gives 81 > 80, so the
            // name is invalid; with any other title isValidName decides.
            valid = if (label == LanguageStrings.getString(R.string.title_other)) {
                val text = editable.toString()
                text.isNotEmpty() && text.length <= 80 && !isChinese(text)
            } else {
                isValidName(editable.toString())
            }
        }
        // Only the flag is written here; the error text is shown later by onContinueClicked.
        isNameValid = valid
    }

    /**
     * Example: in mobile mode isEmailValid is preset true, so the button turns on once both the
     * mobile and name fields are non-empty, whatever the email field holds.
     */
    fun updateContinueButtonState() {
        binding.continueBtn.isEnabled =
            (mobile.isNotEmpty() || isMobileValid) && (email.isNotEmpty() || isEmailValid) && name.isNotEmpty()
    }

    override fun leftBarType() = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to "", which matches none of the profile type or screen names
        // compared later.
        arguments?.let {
            profileType = it.getString("PROFILE_TYPE", "")
            lastFragment = it.getString("LAST_FRAGMENT_NAME", "")
            originalFragment = it.getString("ORIGINAL_FRAGMENT_NAME", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageVariantBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sends the back event with a flag for the mobile type, then one tracker event chosen by
     * profileType.
     */
    override fun onLeftBackBarAction() {
        Tracking.track(ProfileCreationSetupEvent("back_to_previous_step", "7fcjDV", "Back", profileType == "PROFILE_MOBILE"))
        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("7fcjDV")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("FNBA2S")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arriving from the bind screen means an existing profile: the header changes and the name
        // is prefilled from the stored first name.
        if (lastFragment == "LoginIdBindMobileOrEmailScreen") {
            binding.header.bind(LanguageStrings.getString(R.string.profile_mobile_personal_information))
            val firstName = profileViewModel.profileData?.firstName
            binding.content.hkIdEt.setText(firstName)
            name = firstName ?: ""
            // A stored name locks the field and shows the success border; an empty one leaves it
            // editable with the plain border.
            binding.content.hkIdEt.isEnabled = name.isEmpty()
            isNameValid = name.isNotEmpty()
            binding.content.hkIdEt.setBackgroundResource(
                if (!isNameValid) R.drawable.input_border else R.drawable.fieldbox_success
            )
        } else {
            binding.header.bind(LanguageStrings.getString(R.string.yourPersonalInformation))
        }

        binding.content.hkIdEt.hint = LanguageStrings.getString(R.string.hongKongID)

        binding.content.hkIdEt.setHintTextColor(resources.getColor(R.color.black40, null))
        binding.content.namePromptIv.visibility = View.VISIBLE
        binding.content.namePromptIv.setOnClickListener { }

        // Mobile mode edits mobileNumberEt and takes email in bottomEmailEt with the OTP section
        // hidden; the other mode hides the mobile setup block and uses emailNameEt.
        if (profileType == "PROFILE_MOBILE") {
            binding.apply {
                // Email is optional here, so its flag starts true and only the mobile field's
                // validity counts.
                isEmailValid = true
                content.tvOtpMobileMessage.text = LanguageStrings.getString(R.string.verifyOtpForAuthorisation)
                content.tvOtpMobileTitle.text = LanguageStrings.getString(R.string.otp_verify_page_title)
                content.tvMobileOvAlert.text = LanguageStrings.getString(R.string.otp_verify_page_title)
                content.otpVerifyCl.visibility = View.GONE

                // Listeners are attached before any prefill so the setText calls below also update
                // mobile, email and the button state.
                content.mobileNumberEt.addTextChangedListener(afterTextChanged = {
                    mobile = it.toString()
                    isMobileValid = mobile.isNotEmpty()
                    updateContinueButtonState()
                })
                content.bottomEmailEt.addTextChangedListener(afterTextChanged = {
                    email = it.toString()
                    updateContinueButtonState()
                })
                if (lastFragment == "LoginIdBindMobileOrEmailScreen") {
                    mobile = ClpUtils.formatPhoneNumber(profileViewModel.getProfileValue("PROFILE_MOBILE"))
                    content.mobileNumberEt.setText(mobile)

                    // Stored emails ending in either listed suffix are shown as an empty field
                    // instead.
                    val savedEmail = if (!profileViewModel.getProfileValue("PROFILE_EMAIL").endsWith("dummy-one.example") &&
                        !profileViewModel.getProfileValue("PROFILE_EMAIL").endsWith("dummy-two.example")
                    ) profileViewModel.getProfileValue("PROFILE_EMAIL") else ""
                    content.bottomEmailEt.setText(savedEmail)
                }
            }
        } else {
            binding.apply {
                // In email mode the mobile is optional, so its flag starts true and only the email
                // field's validity counts.
                isMobileValid = true
                content.tvOtpMobileMessage.text = LanguageStrings.getString(R.string.verifyOtpForAuthorisation)
                content.tvOtpMobileTitle.text = LanguageStrings.getString(R.string.otp_verify_page_title)
                content.tvMobileOvAlert.text = LanguageStrings.getString(R.string.otp_verify_page_title)
                content.setupMobileNumberCl.visibility = View.GONE
                content.mobileNumberEt.addTextChangedListener(afterTextChanged = {
                    mobile = it.toString()
                    updateContinueButtonState()
                })
                content.emailNameEt.addTextChangedListener(afterTextChanged = {
                    email = it.toString()
                    isEmailValid = email.isNotEmpty()
                    updateContinueButtonState()
                })
                if (lastFragment == "LoginIdBindMobileOrEmailScreen") {
                    email = if (!profileViewModel.getProfileValue("PROFILE_EMAIL").endsWith("dummy-one.example") &&
                        !profileViewModel.getProfileValue("PROFILE_EMAIL").endsWith("dummy-two.example")
                    ) profileViewModel.getProfileValue("PROFILE_EMAIL") else ""
                    content.emailNameEt.setText(email)

                    // Goes through the mobileNumberEt listener, which copies the formatted number
                    // into mobile.
                    content.mobileNumberEt.setText(ClpUtils.formatPhoneNumber(profileViewModel.getProfileValue("PROFILE_MOBILE")))
                }
            }
        }

        val profileSetupInput = ProfileSetupViewModel.Input()

        // The first view asks the view model for data by emitting initData; later ones rebuild the
        // spinner from the kept options and restore the label of the chosen title.
        if (!profileUpdateViewModel.isViewModelInitialized) {
            profileSetupInput.initData = Observable.just(Unit)
        } else {
            binding.content.spinnerField.setItems(titleSpinnerItems.map { it.label.orEmpty() })
            // Titles other than the four listed values show no label, and onContinueClicked then
            // treats the title as unselected.
            binding.content.spinnerField.text = when (fullName) {
                "Mr"    -> LanguageStrings.getString(R.string.titleMr)
                "Mrs"   -> LanguageStrings.getString(R.string.titleMrs)
                "Ms"    -> LanguageStrings.getString(R.string.titleMs)
                "Other" -> LanguageStrings.getString(R.string.title_other)
                else    -> ""
            }
        }
        profileUpdateViewModel.bindInput(profileSetupInput, disposeBag)
        profileUpdateViewModel.profileSetupOutput.dropDownOptionList
            .subscribe { items ->
                if (titleSpinnerItems.isEmpty()) {
                    titleSpinnerItems.addAll(items)
                    dropdownLabel = items
                    binding.content.spinnerField.setItems(titleSpinnerItems.map { it.label.orEmpty() })
                }
            }
            .disposedBy(disposeBag)

        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("NUII90")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("JY7H4G")
        }

        // A touch outside the open spinner closes it.
        binding.content.spinnerField.setOnSpinnerOutsideTouchListener { _, _ ->
            binding.content.spinnerField.dismiss()
        }

        // Stores the value of the picked option; an index beyond the list is ignored and leaves
        // fullName as it was.
        binding.content.spinnerField.setOnSpinnerItemSelectedListener<Any?> { _, _, newIndex, _ ->
            dropdownLabel?.let { option ->
                if (newIndex > option.size - 1) return@setOnSpinnerItemSelectedListener
                fullName = option[newIndex].value ?: ""
            }
        }

        binding.needHelpTv.applyDefaultHyperLink(SetUpProfileHelpClickHandler(this))
        val substringColorIndexList = arrayOf<String?>(
            LanguageStrings.getString(R.string.confirmAndProceed),
            LanguageStrings.getString(R.string.etnc),
            LanguageStrings.getString(R.string.privacy)
        )
        // A failure to build the terms links is swallowed, leaving the text without links, and is
        // printed only in debug builds.
        try {
            binding.termsTv.applyHyperLinks(
                LanguageStrings.getString(R.string.createProfileAgreement),
                substringColorIndexList,
                R.color.black1000,
                SetUpProfilePolicyClickHandler(this)
            )
        } catch (e: Exception) {
            if (DebugConfig.isDebug) e.printStackTrace()
        }

        // mobileSpinner feeds mobileNumber only; it takes no part in the validity flags or the
        // button state.
        binding.content.mobileSpinner.addTextChangedListener(
            afterTextChanged = {
                mobileNumber = it.toString()
            }
        )
        // The name field keeps name and its validity in step with the input, like the contact fields.
        binding.content.hkIdEt.addTextChangedListener(afterTextChanged = {
            name = it.toString()
            validateName(it)
            updateContinueButtonState()
        })

        // -1 means no error and only hides the progress indicator; any other value is passed to
        // screenErrorHandler as a string code.
        profileUpdateViewModel.profileSetupOutput.checkElegibility.subscribe {
            when (it) {
                -1 -> {
                    activityIndicator.hide()
                }

                else -> {
                    // Error
                    screenErrorHandler(it.toString())
                    activityIndicator.hide()
                }
            }
        }
            .disposedBy(disposeBag)

        // Continue does not submit directly; it starts the captcha sequence, and onContinueClicked
        // runs only when checkCaptchaResult emits true.
        binding.continueBtn.setOnClickListener {
            captchaViewModel.getCaptchaApiKey(disposeBag)
        }

        // Each reCAPTCHA site key from the view model starts a check with the "register" action on
        // the lifecycle scope.
        captchaViewModel.output.showCaptcha.subscribeBy(onNext = { siteKey -> // show captcha
            CaptchaUtils.triggerRecaptcha(siteKey, backgroundDispatcher, mainDispatcher, lifecycleScope,
                requireActivity().application, activityIndicator, captchaViewModel, disposeBag, "register")
        }).disposedBy(disposeBag)

        // A passed reCAPTCHA continues; otherwise the hCaptcha key is requested.
        captchaViewModel.output.checkCaptchaResult.subscribeBy(onNext = {
            if (it) onContinueClicked() else captchaViewModel.getHCaptchaApiKey(disposeBag)
        }).disposedBy(disposeBag)

        // hCaptcha success is handed to ScreenSuccessDispatcher; failures use captchaErrorCL and
        // scrollView to show the error.
        captchaViewModel.output.showHCaptcha.subscribeBy(onNext = { siteKey -> // show captcha
            CaptchaUtils.triggerHCaptcha(captchaHelper, this, siteKey, ScreenSuccessDispatcher(this, 4),
                activityIndicator = activityIndicator, errorView = binding.captchaErrorCL, scrollView = binding.scrollView,
                language = (languageManager as LocaleManager).getSavedLanguage())
        }).disposedBy(disposeBag)

        // Registered once per view; the listener removes itself after the first layout.
        val listener = GlobalLayoutListener()
        binding.content.contentLogin.viewTreeObserver.addOnGlobalLayoutListener(listener)
        Tracking.trackPage(ProfileCreationSetup(profileType == "PROFILE_MOBILE"))
    }


    /**
     * Errors are reported after the when block, so the tracker also sees fields shown earlier,
     * even when the code matched no case or the block threw.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            when (errorCode) {
                ErrorCode.MobileExistsOptional.code,
                ErrorCode.MobileExists.code -> {
                    binding.content.bottomEmailErrorTv.text =
                        when (lastFragment) {
                            "LoginIdBindMobileOrEmailScreen" -> LanguageStrings.getString(
                                R.string.this_email_has_been_used
                            )

                            else -> LanguageStrings.getString(R.string.entered_email_has_alr_used_alr_exists_desc)
                        }
                    binding.content.bottomEmailErrorTv.isVisible = true
                }

                ErrorCode.EmailExistsOptional.code,
                ErrorCode.InvalidPhoneWhenUpdateProfile.code -> {
                    binding.content.mobileErrorTv.text =
                        when (lastFragment) {
                            "LoginIdBindMobileOrEmailScreen" -> LanguageStrings.getString(
                                R.string.this_mobile_number_has_been_used
                            )

                            else -> LanguageStrings.getString(
                                R.string.entered_mobile_has_alr_used_alr_exists_desc
                            )
                        }
                    binding.content.mobileErrorTv.isVisible = true
                }

                ErrorCode.OtpMaxAttemptReachedMobile.code -> {
                    binding.content.mobileErrorTv.text =
                        LanguageStrings.getString(R.string.fail_set_up_page_title)
                    binding.content.mobileErrorTv.isVisible = true
                }

                // This code moves on to OTP verification with the current values, then pushes -1
                // so the checkElegibility subscriber hides the indicator.
                ErrorCode.MobileInvalid.code -> {
                    profileUpdateViewModel.navigateToOtpVerify(
                        profileType,
                        mobileNumber,
                        mobile,
                        email,
                        fullName,
                        name
                    )
                    profileUpdateViewModel.profileSetupOutput.checkElegibility.accept(-1)
                }

                ErrorCode.InvalidEmailWhenUpdateProfile.code -> {
                    binding.content.emailErrorTv.text =
                        when (lastFragment) {
                            "LoginIdBindMobileOrEmailScreen" -> LanguageStrings.getString(
                                R.string.this_email_has_been_used
                            )

                            else -> LanguageStrings.getString(
                                R.string.entered_email_has_alr_used_alr_exists_desc
                            )
                        }
                    binding.content.emailErrorTv.isVisible = true
                }

                ErrorCode.OtpMaxAttemptReachedEmail.code -> {
                    binding.content.emailErrorTv.text =
                        LanguageStrings.getString(R.string.fail_set_up_page_title)
                    binding.content.emailErrorTv.isVisible = true
                }
                ErrorCode.InvalidEmailAndMobileWhenUpdateProfile.code -> {
                    showEmailAndMobileErrors()
                }
            }
        } catch (e: Exception) {
            if (DebugConfig.isDebug) e.printStackTrace()
        }
        reportMobileErrors(errorCode)
        reportEmailErrors(errorCode)
    }

    /**
     * Shows the email error under whichever email field this profile type uses, then the mobile
     * error in both cases.
     */
    fun showEmailAndMobileErrors() {
        when (profileType) {
            "PROFILE_MOBILE" -> {
                binding.content.bottomEmailErrorTv.text = when (lastFragment) {
                    "LoginIdBindMobileOrEmailScreen" -> LanguageStrings.getString(R.string.this_email_has_been_used)

                    else -> LanguageStrings.getString(R.string.entered_email_has_alr_used_alr_exists_desc)
                }
                binding.content.bottomEmailErrorTv.isVisible = true

            }
            else -> {
                binding.content.emailErrorTv.text = when (lastFragment) {
                    "LoginIdBindMobileOrEmailScreen" -> LanguageStrings.getString(
                        R.string.this_email_has_been_used
                    )

                    else -> LanguageStrings.getString(R.string.entered_email_has_alr_used_alr_exists_desc)
                }
                binding.content.emailErrorTv.isVisible = true

            }
        }

        // The bind screen gets the "has been used" text; any other previous screen gets the
        // "already exists" text.
        binding.content.mobileErrorTv.text = LanguageStrings.getString(
            when (lastFragment) {
                "LoginIdBindMobileOrEmailScreen" -> R.string.this_mobile_number_has_been_used
                else -> R.string.entered_mobile_has_alr_used_alr_exists_desc
            }
        )
        binding.content.mobileErrorTv.isVisible = true
    }

    /**
     * Runs after a passed captcha: it logs the attempt, shows the field errors, sends the data for
     * an eligibility check only when all four flags hold, then reports the visible errors.
     */
    fun onContinueClicked() {
        Tracking.track(
            ProfileCreationSetupEvent(
                "set_up_profile_email",
                "APlGLJ",
                "Continue",
                profileType == "PROFILE_MOBILE",
                fullName,
                name,
                mobile,
                email
            )
        )

        if (profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("jPPAXY")
        }
        if (profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("APlGLJ")
        }

        // Shows or hides the mobile error from the flag alone, so in email mode, where the flag is
        // preset true, it is always hidden.
        binding.content.mobileErrorTv.isVisible = !isMobileValid
        if (!isMobileValid) {
            binding.content.mobileErrorTv.text = LanguageStrings.getString(R.string.invalid_input)
        }


        // The title counts as selected only from the spinner's visible text, not from fullName.
        val titleSpinnerText = binding.content.spinnerField.text
        val isTitleEmpty = titleSpinnerText.isNullOrEmpty()
        isTitleSelected = !isTitleEmpty
        if (isTitleEmpty) {
            binding.content.hkIdErrorTv.isVisible = true
            binding.content.hkIdErrorTv.text = LanguageStrings.getString(R.string.title_error_label)
        } else if (!isNameValid) {
            binding.content.hkIdErrorTv.isVisible = true
            binding.content.hkIdErrorTv.text = LanguageStrings.getString(R.string.name_error_label)
            ProfileCreationTracker.trackEvent(
                if (profileType == "PROFILE_EMAIL") "IX6G3F" else "HK2USO",
                eventAction = binding.content.hkIdErrorTv.text.toString()
            )
        } else {
            binding.content.hkIdErrorTv.isVisible = false
        }

        // Profile update
        if (lastFragment == "LoginIdBindMobileOrEmailScreen") {
            // The bind screen path updates an existing profile with checkEligibility and also
            // passes originalFragment.
            if (profileType == "PROFILE_MOBILE") {
                binding.content.bottomEmailErrorTv.isVisible = !isEmailValid

                val isAllValid = isTitleSelected && isMobileValid && isNameValid
                if (isAllValid && isEmailValid) {
                    // Strips every "+" before the update request; the other three branches send
                    // mobileNumber unchanged.
                    mobileNumber = mobileNumber.replace("+", "")
                    // The result comes back asynchronously through checkElegibility, and the view
                    // scrolls to the header so errors shown later can be seen.
                    profileUpdateViewModel.checkEligibility(
                        ProfileInfo(
                            lastFragment,
                            profileType,
                            mobile,
                            mobileNumber,
                            email,
                            fullName,
                            name,
                            originalFragment
                        ), disposeBag
                    )
                    // scroll back to the header
                    binding.scrollView.smoothScrollTo(binding.header)
                }
            }
            else {
                binding.content.emailErrorTv.isVisible = !isEmailValid
                val isAllValid = isTitleSelected && isMobileValid && isNameValid
                if (isAllValid && isEmailValid) {
                    profileUpdateViewModel.checkEligibility(
                        ProfileInfo(
                            lastFragment,
                            profileType,
                            mobile,
                            mobileNumber,
                            email,
                            fullName,
                            name,
                            originalFragment
                        ), disposeBag
                    )
                    // scroll back to the header
                    binding.scrollView.smoothScrollTo(binding.header)
                }

            }
        } else { // register
            // Any other previous screen means registration: checkEligibilityCreate gets no
            // originalFragment and isGuessUserFlow false.
            if (profileType == "PROFILE_MOBILE") {
                binding.content.bottomEmailErrorTv.isVisible = !isEmailValid
                val isAllValid = isTitleSelected && isMobileValid && isNameValid
                if (isAllValid && isEmailValid) {
                    profileUpdateViewModel.checkEligibilityCreate(
                        ProfileInfo(
                            lastFragment,
                            profileType,
                            mobile,
                            mobileNumber,
                            email,
                            fullName,
                            name
                        ), disposeBag,
                        isGuessUserFlow = false
                    )
                    // scroll back to the header
                    binding.scrollView.smoothScrollTo(binding.header)
                }
            } else {
                binding.content.emailErrorTv.isVisible = !isEmailValid
                val isAllValid = isTitleSelected && isMobileValid && isNameValid
                if (isAllValid && isEmailValid) {
                    profileUpdateViewModel.checkEligibilityCreate(
                        ProfileInfo(
                            lastFragment,
                            profileType,
                            mobile,
                            mobileNumber,
                            email,
                            fullName,
                            name
                        ), disposeBag,
                        isGuessUserFlow = false
                    )
                    // scroll back to the header
                    binding.scrollView.smoothScrollTo(binding.header)
                }

            }
        }

        // report visible errors
        if (lastFragment == "LoginIdBindMobileOrEmailScreen") {
            // The error code reported depends on the path: the update code from the bind screen,
            // the register OTP code otherwise.
            reportEmailErrors(ErrorCode.InvalidEmailWhenUpdateProfile.code)
        } else {
            reportEmailErrors(ErrorCode.RegisterEmailOtpInvalid.code)
        }

        // Reports under MobileInvalid only when mobileErrorTv is visible at this point.
        reportMobileErrors(ErrorCode.MobileInvalid.code)
    }

    /**
     * Each email error view is reported on its own, so visible errors under both emailErrorTv and
     * bottomEmailErrorTv give two events.
     */
    fun reportEmailErrors(code: String) {
        if (binding.content.emailErrorTv.isVisible) {
            ProfileCreationTracker.trackEvent(
                "IX6G3F", eventId = code, eventAction = binding.content.emailErrorTv.text.toString()
            )
        }
        if (binding.content.bottomEmailErrorTv.isVisible) {
            ProfileCreationTracker.trackEvent(
                "U9ISFR", eventId = code,
                    eventAction = binding.content.bottomEmailErrorTv.text.toString()
            )
        }
    }

    /**
     * The event id depends on the profile type, and the message sent is the mobile error's current
     * text.
     */
    fun reportMobileErrors(code: String) {
        if (binding.content.mobileErrorTv.isVisible) {
            ProfileCreationTracker.trackEvent(
                    if (profileType == "PROFILE_EMAIL")
                        "IX6G3F"
                    else "MTHH8Z",
                    eventId = code,
                    eventAction = binding.content.mobileErrorTv.text.toString()
            )
        }

    }

    /**
     * Handles the first layout of the content view, after the prefill in onViewCreated has run.
     */
    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // While the stored flag is true, the prefilled contact fields are emptied once; their
            // listeners then reset mobile, email and the validity flags they set.
            if ((keychainStore as KeychainModuleUtils).getPreference("IS_DISPLAY_PREFILLING_DATA") == true) {
                // Clear the prefilled inputs once
                binding.content.emailNameEt.setText("")
                binding.content.mobileNumberEt.setText("")
                binding.content.bottomEmailEt.setText("")
                (keychainStore as KeychainModuleUtils).putPreference(false, "IS_DISPLAY_PREFILLING_DATA")
            }

            // Removed after the first call whether or not the flag was set, so later layouts do
            // not clear input again.
            binding.content.contentLogin.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
