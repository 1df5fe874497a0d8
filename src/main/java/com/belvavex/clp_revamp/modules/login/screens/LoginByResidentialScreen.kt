/*
 * Runs a login screen on which the user asks for a one-time passcode by mobile number or by email;
 * the "PROFILE_TYPE" argument picks which one. newInstance packs the arguments, onCreate reads
 * them into fields, onCreateView inflates binding, and onViewCreated styles the views, shows the
 * mobile or email input, and wires listeners, captcha streams, an optional biometric login chain
 * and the view-model outputs. Every Rx subscription goes into disposeBag. sendOtp encrypts the
 * entered values into a request body and passes a SendOtpClickModule to the login view model.
 * binding is lateinit, so no method that touches it may run before onCreateView.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import config.AppFlags
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.api.UserInfoService2
import app.dorrinor.ActionConsumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import app.listeners.CheckedChangeListener
import app.analytics.events.LoginOtpEvent
import app.login.flow.BiometricKeyClearer
import app.login.flow.LambdaConsumer
import app.login.flow.LoginSendOtp
import app.login.flow.NavigateHomeHandler
import app.login.flow.SendOtpClickModule
import app.login.flow.TouchIdBindingFlow
import app.login.callbacks.DispatchFunction
import app.login.callbacks.LoginByResidentialCallback
import app.login.callbacks.LoginByResidentialEmailWatcher
import app.login.callbacks.LoginByResidentialPhoneWatcher
import app.login.callbacks.LoginHelpAction
import org.koin.android.ext.android.inject
import app.analytics.events.ProfileLoginPageView
import app.keychain.KeychainModule
import app.analytics.UiHelpers
import analytics.event.ProfileCreationTracker
import analytics.event.Tracking

/**
 * Open so subclasses can override subscribeToViewModel and updateSendButtonState. leftBarType and
 * onCreateView are final, so the back-bar type and the inflated layout cannot be changed.
 */
open class LoginByResidentialScreen : BaseScreen() {
    lateinit var binding: LoginByResidentialBinding
    /**
     * sendOtp reads these two flags to decide whether the error label is hidden and whether
     * requestOtp is called at all. If either flag is true, the OTP request is sent.
     */
    var mobileErrorDismissed = false
    var emailErrorDismissed = false
    /**
     * Copied from the "isFromInstead" argument in onCreate. When true, sendOtp sends "SecondaryCA"
     * as the account-type eligibility value.
     */
    private var fromInstead = false
    /**
     * The exact value "PROFILE_MOBILE" selects the mobile branch. Any other value, including the
     * empty default, takes the email branches in onViewCreated, screenErrorHandler and sendOtp.
     * updateSendButtonState reacts only to "PROFILE_MOBILE" and "PROFILE_EMAIL".
     */
    var profileType: String = ""
    /**
     * Holds the number without its country code; sendOtp prepends "852" before encrypting.
     */
    var mobileNumber = ""
    @JvmField
    var email = ""
    fun getEmail(): String = email
    fun setEmail(value: String) { email = value }

    /**
     * Koin resolves each of these lazily, on the first read of .value, not when the fragment is
     * constructed.
     */
    private val loginViewModelLazy: Lazy<LoginSendOtp> = inject()
    private val keychainUtilsLazy: Lazy<KeychainModule> = inject()
    private val commonInteractorLazy: Lazy<ClpCommonInteractor> = inject()
    private val configLazy: Lazy<UserInfoService2> = inject()
    private val countryList = ArrayList<String>()
    /**
     * A read-only view of countryList itself, not a copy, so it reflects the clear and add done in
     * onViewCreated.
     */
    val countryCodes: List<String> get() = countryList
    private val defaultCount = 10
    private val captchaViewModelLazy: Lazy<CaptchaViewModel> = inject()
    val captchaViewModel: CaptchaViewModel get() = captchaViewModelLazy.value
    val captchaHelper = CaptchaHelper()

    val ioScheduler = Dispatchers.IO
    val uiScheduler = Dispatchers.Main

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads; a mismatch makes onCreate fall back
         * to "" and false.
         */
        fun newInstance(profileType: String, isFromInstead: Boolean): LoginByResidentialScreen {
            val screen = LoginByResidentialScreen()
            val args = Bundle()
            args.putString("PROFILE_TYPE", profileType)
            args.putBoolean("isFromInstead", isFromInstead)
            screen.arguments = args
            return screen
        }
    }
    final override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * When arguments are null, the field defaults stay in place: an empty profileType, which
     * behaves as email, and fromInstead false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            profileType = it.getString("PROFILE_TYPE", "")
            fromInstead = it.getBoolean("isFromInstead", false)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding =
            LoginByResidentialBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only records an analytics event. isMobile is true exactly when profileType is
     * "PROFILE_MOBILE".
     */
    override fun onLeftBackBarAction() {
        Tracking.track(LoginOtpEvent("back_to_previous_step","7fcjDV","Back", profileType == "PROFILE_MOBILE"))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The new style covers labels, inputs, the button and both error labels. The old style
        // changes only the header label, with a different text style.
        if (configLazy.value.useNewStyle) {
            binding.tertiaryView.binding.labelText.setNewStyle(R.style.Body_NewLoginHeaderTextStyle)
            binding.captchaErrorTv.setNewStyle(R.style.CheckBox_Text)
            binding.spinnerView.mobileTv.setNewStyle(R.style.CheckBox_Text)
            binding.spinnerView.mobileEt.setNewStyle(R.style.CheckBox_Text)
            binding.spinnerView.mobileSpinner.setNewStyle(R.style.CheckBox_Text)
            binding.spinnerView.emailTv.setNewStyle(R.style.CheckBox_Text)
            binding.spinnerView.emailEt.setNewStyle(R.style.CheckBox_Text)
            binding.stayLoginText.setNewStyle(R.style.CheckBox_Text)
            binding.signTv.setNewStyle(R.style.CheckBox_Text)
            UiHelpers.applyButtonStyle(
                binding.sendOtpBtn,
                "sendOtpBtn",
                R.color.secondary_color,
                binding.sendOtpBtn,
                R.style.Body_NewLoginHeaderTextStyle
            )
            binding.needHelpTv.setNewStyle(R.style.CheckBox_Text)
            UiHelpers.applyTextViewStyle(
                binding.spinnerView.mobileErrorTv,
                "mobileErrorTv",
                R.color.error_color,
                binding.spinnerView.mobileErrorTv,
                R.style.CheckBox_Text
            )
            UiHelpers.applyTextViewStyle(
                binding.spinnerView.emailErrorTv,
                "emailErrorTv",
                R.color.error_color,
                binding.spinnerView.emailErrorTv,
                R.style.CheckBox_Text
            )
        } else {
            binding.tertiaryView.binding.labelText.setNewStyle(R.style.Body_NewLoginHeaderTextStyle2)
        }

        binding.spinnerView.mobileTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_secondaryView_title)
        binding.spinnerView.emailTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_labelText1)
        // Clearing before adding keeps the list at exactly one entry, "+852", even when the view
        // is created again for the same fragment instance.
        countryList.clear()
        countryList.add("+852")
        binding.rootLayout.visibility = View.VISIBLE
        binding.sendOtpBtn.text = LanguageStrings.getString(R.string.AppButtons_Send_Otp)
        if (profileType == "PROFILE_MOBILE") {
            binding.tertiaryView.bind(LanguageStrings.getString(R.string.LoginByResidentialScreen_tertiaryView_subTitle1))
            binding.spinnerView.sixthView.visibility = View.VISIBLE
            binding.spinnerView.thirdView.visibility = View.GONE
            binding.spinnerView.mobileSpinner.setItems(countryList)
            // first() cannot throw here because the list was filled just above.
            binding.spinnerView.mobileSpinner.setHint(countryList.first())
            // Ties the spinner to the view lifecycle, not the fragment lifecycle, so it follows
            // each creation and destruction of the view.
            binding.spinnerView.mobileSpinner.lifecycleOwner = viewLifecycleOwner
            // Only the input that is shown gets a text watcher. The mobile branch watches mobileEt
            // and the email branch watches emailEt.
            binding.spinnerView.mobileEt.addTextChangedListener(LoginByResidentialPhoneWatcher(this))
            Tracking.trackPage(
                ProfileLoginPageView(
                    "6SDLZu",
                    "profile_login_mobile_otp"
                )
            )
        } else {
            binding.tertiaryView.bind(LanguageStrings.getString(R.string.LoginByResidentialScreen_tertiaryView_subTitle2))
            binding.spinnerView.sixthView.visibility = View.GONE
            binding.spinnerView.thirdView.visibility = View.VISIBLE
            binding.spinnerView.emailEt.addTextChangedListener(LoginByResidentialEmailWatcher(this))
            Tracking.trackPage(
                ProfileLoginPageView(
                    "A1gzft",
                    "profile_login_email_otp"
                )
            )
        }

        // These listeners and the captcha callbacks receive this screen plus an integer, so one
        // handler class can serve several sources.
        binding.quaternaryView.setOnCheckedChangeListener(CheckedChangeListener(this, 5))
        binding.needHelpTv.applyDefaultHyperLink(LoginHelpAction(this))
        binding.sendOtpBtn.setOnClickListener(
            ScreenClickListener(this, 6)
        )

        // Captcha
        getCaptchaViewModel()
            .output
            .showCaptcha
            .subscribeBy(onNext = LoginByResidentialCallback(this, 0)).addTo(disposeBag)
        // Each captcha output gets its own callback index (0, 1 and 2). Adding to disposeBag ties
        // the subscriptions to the screen's disposal.
        getCaptchaViewModel()
            .output
            .checkCaptchaResult
            .subscribeBy(onNext = LoginByResidentialCallback(this, 1))
            .addTo(disposeBag)
        getCaptchaViewModel()
            .output
            .showHCaptcha
            .subscribeBy(onNext = LoginByResidentialCallback(this, 2))
            .addTo(disposeBag)

        // Touch-id Login
        val input = LoginSendOtp.Input()
        // The keychain is cast to KeychainModuleUtils; any other KeychainModule implementation
        // would throw ClassCastException at this point.
        val loginViewModel = loginViewModelLazy.value
        // Fetch BiometricBindingStorageModel
        val biometricBindingStorageModel =
            (loginViewModel.keychain as KeychainModuleUtils).getCredentials("BiometricBindingKey")
        // The biometric chain is wired only when reading the stored credentials succeeded;
        // otherwise input.biometricLogin gets no subscriber here.
        if (biometricBindingStorageModel.isSuccess) {
            val activityIndicator = loginViewModel.activityIndicator
            // For each emission, an activity-indicator consumer runs first, then
            // TouchIdBindingFlow. A second indicator consumer and the key clearer act on its
            // result, and the navigation handler runs last.
            input.biometricLogin
                .doOnNext(ActionConsumer(activityIndicator, 0))
                .flatMap { TouchIdBindingFlow(loginViewModel, biometricBindingStorageModel).invoke(it) }
                .doOnNext(ActionConsumer(activityIndicator, 1))
                .doOnNext(LambdaConsumer(BiometricKeyClearer(loginViewModel), 25))
                .subscribe(LambdaConsumer(NavigateHomeHandler(loginViewModel), 26))
                .addTo(disposeBag)
        }

        // Called after the captcha and biometric wiring, so all subscriptions exist before the
        // first layout pass.
        subscribeToViewModel()


            // Clear prefilled input once if requested
            binding.spinnerView.inputContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself at the end of its first callback, so the check runs
                // once per view creation. takeIf { it == true } skips clearing when the preference
                // is false, null or not a Boolean. Writing false back means later screens keep
                // their prefilled text.
                override fun onGlobalLayout() {
                    (keychainUtilsLazy.value as KeychainModuleUtils).getPreference("IS_DISPLAY_PREFILLING_DATA")
                        .takeIf { it == true }
                        ?.also {
                            binding.spinnerView.emailEt.setText("")
                            binding.spinnerView.mobileEt.setText("")
                            (keychainUtilsLazy.value as KeychainModuleUtils).putPreference(false, "IS_DISPLAY_PREFILLING_DATA")
                        }
                    binding.spinnerView.inputContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    /**
     * Both view-model outputs go through LoginByResidentialCallback with indices 3 and 4.
     * Subclasses that override this should still add their subscriptions to disposeBag.
     */
    open fun subscribeToViewModel() {
        loginViewModelLazy.value
            .outputs
            .consumeActionLambda
            .subscribe { LoginByResidentialCallback(this, 3).invoke(it) }
            .addTo(disposeBag)

        loginViewModelLazy.value
            .outputs
            .consumeErrorLambda
            .subscribe { LoginByResidentialCallback(this, 4).invoke(it) }
            .addTo(disposeBag)
    }

    override fun screenErrorHandler(errorCode: String) {
        // errorCode.toInt() throws NumberFormatException for non-numeric text such as "E12". The
        // catch then shows the full-screen alert instead of an inline label.
        try {
            when (errorCode.toInt()) {
                // The two max-attempt codes share one branch. Which error label is shown depends
                // on profileType, not on which code arrived.
                ErrorCode.OtpMaxAttemptReachedEmail.code.toInt(),
                ErrorCode.OtpMaxAttemptReachedMobile.code.toInt()-> {
                    if (profileType == "PROFILE_MOBILE") {
                        binding.spinnerView.mobileErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_mobileOneTimePasscodeErrorTv)
                        binding.spinnerView.mobileErrorTv.visibility = View.VISIBLE
                    } else {
                        binding.spinnerView.emailErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_mobileOneTimePasscodeErrorTv)
                        binding.spinnerView.emailErrorTv.visibility = View.VISIBLE
                    }
                }
                // A numeric code that matches none of the listed codes falls to else and shows the
                // no-account message for the current input type.
                ErrorCode.AccountBlock.code.toInt() -> {
                    if (profileType == "PROFILE_MOBILE") {
                        binding.spinnerView.mobileErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_mobileAccountLockedErrorTv)
                        binding.spinnerView.mobileErrorTv.visibility = View.VISIBLE
                    } else {
                        binding.spinnerView.emailErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_mobileAccountLockedErrorTv)
                        binding.spinnerView.emailErrorTv.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Toggle visibility of no account error message
                    if (profileType == "PROFILE_MOBILE") {
                        binding.spinnerView.mobileErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_mobileErrorTv)
                        binding.spinnerView.mobileErrorTv.visibility = View.VISIBLE
                    } else {
                        binding.spinnerView.emailErrorTv.text = LanguageStrings.getString(R.string.LoginByResidentialScreen_emailErrorTv)
                        binding.spinnerView.emailErrorTv.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }

    /**
     * Shows or hides the current error label, records analytics, builds the encrypted request and
     * calls requestOtp only when a dismissed flag is set. When the label is shown, its current
     * text is logged as the event action.
     */
    fun sendOtp() {
        // Reset visibility of error messages on OTP send button click
        if (profileType == "PROFILE_MOBILE") {
            binding.spinnerView.mobileErrorTv.visibility =
                if (mobileErrorDismissed) View.GONE else View.VISIBLE
            if (!mobileErrorDismissed) // Track event only when the error message is displayed
                ProfileCreationTracker.trackEvent(
                    eventName = "9G44VM",
                    eventAction = binding.spinnerView.mobileErrorTv.text.toString()
                )
        } else {
            binding.spinnerView.emailErrorTv.visibility =
                if (emailErrorDismissed) View.GONE else View.VISIBLE
            if (!emailErrorDismissed) // Track event only when the error message is displayed
                ProfileCreationTracker.trackEvent(
                    eventName = "96YC6Z",
                    eventAction = binding.spinnerView.emailErrorTv.text.toString()
                )
        }

        Tracking.track(LoginOtpEvent(btnType = "Send OTP",
            eventId = "LhnLod",
            name = "otp_send",
            isMobile = profileType == "PROFILE_MOBILE",
            customParams = hashMapOf("stay_logged_in_status" to binding.quaternaryView.isChecked.toString())))

        // For example, mobileNumber "91234567" becomes "85291234567" before encryption. With no
        // number, the input to encrypt is empty rather than a bare "852".
        var countryCode = if (mobileNumber.isNotEmpty()) "852" + mobileNumber else ""
        countryCode = RSACryptUtils.encrypt(countryCode)
        var encryptedEmail = RSACryptUtils.encrypt(email)
        // The type string sent is "phone" or "email". The screen's own profileType values are not
        // sent directly.
        val encryptedType = RSACryptUtils.encrypt(if (profileType == "PROFILE_MOBILE") "phone" else "email")
        // Only the "isFromInstead" argument changes this field; an empty value means no extra
        // eligibility type.
        var customerAccountTypeEligibility = if (fromInstead) "SecondaryCA" else ""

        val eligibilityCheckAndLoginReq = Bodys.EligibilityCheckAndLoginReq(
            encryptedEmail,
            countryCode,
            encryptedType,
            customerAccountTypeEligibility
        )
        val shouldCallEligibilityAdobe = mobileErrorDismissed || emailErrorDismissed
        // The remember-me flag in AppFlags is written only on the path that also sends the
        // request. Otherwise the previous global value stays.
        if (shouldCallEligibilityAdobe) {
            AppFlags.rememberMeLoggedIn = binding.quaternaryView.isChecked
        }
        if (shouldCallEligibilityAdobe)
            Tracking.track(LoginOtpEvent(btnType = "Send OTP",
                eventId = "LhnLod",
                name = "otp_send",
                isMobile = profileType == "PROFILE_MOBILE"))

        val loginViewModel = loginViewModelLazy.value
        // The module carries both the plain values and the encrypted request body. The country is
        // fixed to "852" here and cleared below for email.
        val sendOtpClickModule = SendOtpClickModule(
            type = profileType,
            mobile = mobileNumber,
            country = "852",
            email = email,
            disposeBag = disposeBag,
            currClassName = javaClass.name,
            canCall = shouldCallEligibilityAdobe,
            requestBody = eligibilityCheckAndLoginReq
        )
        // canCall is the same value as shouldCallEligibilityAdobe, so requestOtp runs only
        // on that path.
        if (sendOtpClickModule.canCall) {
            // Email login sends no country code
            if (sendOtpClickModule.type == "PROFILE_EMAIL") {
                sendOtpClickModule.country = ""
            }
            // The boolean argument is always false from this screen, and the request's
            // subscriptions share the screen's disposeBag.
            loginViewModel.requestOtp(sendOtpClickModule, false, disposeBag)
        }
    }

    /**
     * Enables the button only when the active field is non-empty. For any other profileType, the
     * button state is left as it is.
     */
    open fun updateSendButtonState() {
        when (profileType){
            "PROFILE_MOBILE" -> binding.sendOtpBtn.setEnabled(mobileNumber.isNotEmpty())
            "PROFILE_EMAIL" -> binding.sendOtpBtn.setEnabled(email.isNotEmpty())
        }
    }

    ///////////////
    /// Captcha ///
    ///////////////

    @JvmName("getCaptchaViewModelFun") // another declaration of this name has the same JVM signature
    fun getCaptchaViewModel(): CaptchaViewModel {
        // Returns the same lazily resolved instance as the captchaViewModel property.
        return captchaViewModelLazy.value
    }
}
