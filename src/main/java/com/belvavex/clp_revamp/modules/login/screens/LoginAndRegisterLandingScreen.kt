package com.belvavex.clp_revamp.modules.login.screens

import activityholder.ActivityHolder
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import clickevent.ClickEvent
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.MainApplication
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.databinding.FragmentLoginAndRegisterLandingBinding
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LocalizedStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.configs.CmsConfigs
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.models.LoginOTPValidationThroughAPIModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import com.jakewharton.rxbinding3.view.clicks
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import devicetoken.DeviceTokenViewModel
import dialogs.DialogController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import logininteractor.LoginAndRegisterLandingInteractor
import loginsession.LoginSession
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pageevent.CreateProfileViewEvent
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.throttleClick
import screenevent.ScreenViewEvent
import screentracking.ScreenTracker
import app.keychain.KeychainModule
import sociallogin.SocialLoginCallback
import sociallogin.SocialLoginManager
import app.api.UserInfoService2
import analytics.event.Tracking

class LoginAndRegisterLandingScreen : BaseScreen(), SocialLoginCallback {
    var profileModel: ProfileModel? = null

    lateinit var input: LoginAndRegisterLandingInteractor.Input
    lateinit var binding: FragmentLoginAndRegisterLandingBinding

    var iosAlertView: IOSStyleAlertView? = null
    var registerFirst = false
    private var backToHome = false
    private val isLoginPanelEnabled = true

    private val loginProvider: LockScreenLoginProvider by inject()
    private val profileProvider: ProfileProvider by inject()
    val keychainModule: KeychainModule by inject()
    val activityHolder: ActivityHolder by inject()
    val interactor: LoginAndRegisterLandingInteractor by inject()
    private val socialLoginManager: SocialLoginManager by inject()
    private val dialogController: DialogController by inject()
    private val deviceTokenViewModel: DeviceTokenViewModel by inject()
    var pendingDeeplinkCode: String = ""

    val userInfoServiceV2: UserInfoService2 by inject()

    private val MAX_WIDTH_DP = 7
    val captchaViewModel: CaptchaViewModel by viewModel()
    val captchaHelper = CaptchaHelper()

    private val defaultDispatcher = Dispatchers.Default
    val mainDispatcher = Dispatchers.Main

    var pendingValue: String = ""

    companion object

    override fun onSocialLoginResult(response: Pair<Any, Any>) {
        interactor.bind(LoginAndRegisterLandingInteractor.Input().apply {
            this.socialLoginResult = Observable.just(response)
        }, this.disposeBag)
    }

    override fun leftBarAction(barType: LeftBarType) {
        userInfoServiceV2.loginFlowStep = 0
        // Going back through super happens only when Home is already in the navigator and
        // BACK_TO_HOME was not requested.
        if ((this.activity as? MainActivity)?.navigator?.hasRoute(MainRoute.Home()) == true && !this.backToHome) {
            super.leftBarAction(barType)
        } else {
            this.router.popToRoot()
        }
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onBackPressed(): Boolean {
        // The login flow step is reset on every back press, whichever branch runs.
        userInfoServiceV2.loginFlowStep = 0
        if ((this.activity as? MainActivity)?.navigator?.hasRoute(MainRoute.Home()) == true && !this.backToHome) {
            return super.onBackPressed()
        } else {
            this.router.popToRoot()
        }
        // Returning true marks the back press as handled whenever super is not used.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.let {
            // The activity holder is pointed at the activity hosting this screen on every
            // creation.
            activityHolder.activity = it
        }
        arguments?.let {
            // Both flags default to false when the argument is missing or there are no arguments.
            this.registerFirst = it.getBoolean("REGISTER_FIRST", false)
            this.backToHome = it.getBoolean("BACK_TO_HOME", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = FragmentLoginAndRegisterLandingBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override fun onReq(request: BaseReq) {
    }

    override fun onResp(response: BaseResp) {
    }

    override fun onResume() {
        super.onResume()
        DeepLinkUtils.loadedDeeplink?.let { uri ->
            val params = uri.queryParameterNames
            val host = uri.host
            if (uri.scheme == "clphk" && params != null && host != null && host == "external.deeplink" && params.contains("code")) {
                val smartCode = uri.getQueryParameter("code") ?: ""
                router.push(MainRoute.LoginLandingWitchSmartCode(smartCode))
            }
            // The deep link is cleared whether or not it matched, so it is handled at most once
            // across resumes.
            DeepLinkUtils.loadedDeeplink = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Elder styles take precedence, and the "zh" button style is applied only when elder mode
        // is off.
        if (userInfoServiceV2.isElderMode) {
            binding.landingLayout.captchaErrorTv.setNewStyle(R.style.ELDER_SubTitle)
            binding.landingLayout.profileTypeTab.personalButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.profileTypeTab.businessButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.welcomeTv.setNewStyle(R.style.ELDER_FAQTitle)
            binding.landingLayout.selectLoginMethodTv.setNewStyle(2131821087)
            binding.landingLayout.noticeTv.setNewStyle(2131821087)
            binding.landingLayout.secureBiometricLoginBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099920)
            binding.landingLayout.expressMsgTv.setNewStyle(R.style.ELDER_normalBlue, 2131099689)
            binding.landingLayout.mobileNumberLoginBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.emailAddressLoginBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.iAmSmartBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.userSocialLoginTv.setNewStyle(R.style.ELDER_SubTitle2)
            binding.landingLayout.createProfileTv.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.landingLayout.helpLoginTv.setNewStyle(R.style.ELDER_SubTitle)
            binding.landingLayout.policyTv.setNewStyle(R.style.ELDER_normalBlack, 2131099865)
            binding.landingLayout.termsOfUseTv.setNewStyle(R.style.ELDER_normalBlack, 2131099865)
            binding.loginLayout.profileTypeTab.personalButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.loginLayout.profileTypeTab.businessButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.loginLayout.loginTipsTv.setNewStyle(R.style.ELDER_SubTitle)
            binding.loginLayout.loginTipsTv.gravity = Gravity.START
            binding.loginLayout.LoginBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099920)
            binding.loginLayout.registerBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.loginLayout.registerTips.setNewStyle(R.style.ELDER_SubTitle)
            binding.loginLayout.registerTips.gravity = Gravity.START
            binding.loginLayout.needHelpTv.setNewStyle(R.style.ELDER_SubTitle)
            binding.loginLayout.policyTv.setNewStyle(R.style.ELDER_normalBlack, 2131099865)
            binding.loginLayout.termsOfUseTv.setNewStyle(R.style.ELDER_normalBlack, 2131099865)
            binding.registerLayout.profileTypeTab.personalButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.registerLayout.profileTypeTab.businessButton.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099865)
            binding.registerLayout.mobileNumberBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099920)
            binding.registerLayout.emailAddressBtn.setNewStyle(R.style.ELDER_normalBlackUnderline, 2131099920)
            binding.registerLayout.havaProfileTv.setNewStyle(R.style.ELDER_SubTitle)
            binding.registerLayout.loginBtn.setNewStyle(R.style.ELDER_SubTitle, 2131099865)
            binding.registerLayout.helpTv.setNewStyle(R.style.ELDER_SubTitle)
        } else if ((languageManager as LocaleManager).currentLanguage() == "zh") {
            binding.landingLayout.secureBiometricLoginBtn.setNewStyle(R.style.CS02LoginAndLockScreenButtonBorderTextStyle, 2131099920)
        }
        // The social-login text is capped at 220dp in elder mode and 260dp otherwise.
        binding.landingLayout.userSocialLoginTv.maxWidth = ClpUtils.dpToPx(this.requireContext(), if (userInfoServiceV2.isElderMode) 220 else 260)

        // A reset also clears the flow step and removes any leftover loading indicator and dialog
        // from an earlier attempt.
        if (userInfoServiceV2.shouldResetLoginState()) {
            userInfoServiceV2.loginFlowStep = 0
            interactor.loading.hide()
            dialogController.dismiss()
        }

        // The email button is made visible first, so only an explicit false from CMS hides it. A
        // null config or a null flag keeps every login button shown.
        binding.registerLayout.emailAddressBtn.visibility = View.VISIBLE

        if (CmsConfigs.loginButtonConfig?.email == false) {
            binding.registerLayout.emailAddressBtn.visibility = View.GONE
            binding.landingLayout.emailAddressLoginBtn.visibility = View.GONE
        }

        if (CmsConfigs.loginButtonConfig?.mobile == false) {
            binding.registerLayout.mobileNumberBtn.visibility = View.GONE
            binding.landingLayout.mobileNumberLoginBtn.visibility = View.GONE
        }

        if (CmsConfigs.loginButtonConfig?.iamsmart == false) {
            binding.landingLayout.iAmSmartBtn.visibility = View.GONE
        }

        // Only "Nrt" selects the business view, and a missing or other value falls back to
        // personal. The panel visibility applied after this may override the root visibilities set
        // here.
        if ((keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt") {
            showBusinessLogin()
        } else {
            showPersonalLogin()
        }

        ((keychainModule as KeychainModuleUtils).getValue("IS_CREATE_PROFILE_IN_LOGIN_PAGE") as Boolean).let { bl ->
            setLoginPanelVisible(bl)
        }

        // This screen receives social login results; onSocialLoginResult then binds each result as
        // its own interactor input.
        socialLoginManager.callback = this

        // The pending code is sent once as both halves of the pair, then cleared so a later view
        // creation does not log in again.
        if (pendingDeeplinkCode.isNotEmpty()) {
            interactor.bind(LoginAndRegisterLandingInteractor.Input().apply {
                smartCodeLogin = Observable.just(Pair(pendingDeeplinkCode, pendingDeeplinkCode))
            }, disposeBag)
            pendingDeeplinkCode = ""
        }

        binding.registerLayout.mobileNumberBtn.contentDescription = "LoginAndRegisterMobileLoginButton"
        binding.registerLayout.emailAddressBtn.contentDescription = "LoginAndRegisterEmailLoginButton"

        val helpLink: (String, Boolean) -> Unit = { _, _ ->
            router.push(MainRoute.Enquiry())
        }
        binding.landingLayout.helpLoginTv.applyDefaultHyperLink(helpLink)
        binding.registerLayout.helpTv.applyDefaultHyperLink(helpLink)

        binding.loginLayout.needHelpTv.applyDefaultHyperLink { _, _ ->
            router.push(MainRoute.Enquiry())
        }

        binding.landingLayout.iAmSmartBtn.setOnClickListener {
            // An empty smart code opens the smart-code screen without starting a login, unlike the
            // deep-link path.
            router.push(MainRoute.LoginLandingWitchSmartCode(""))
        }

        // 引导注册
        if (this.registerFirst) {
            this.setLoginPanelVisible(true)
        }

        val biometricClicks = binding.landingLayout.biometricLoginBtn.clicks().share()
        input = LoginAndRegisterLandingInteractor.Input()
        // Observable.just emits the shared click stream once, at subscription, so both
        // profileModel filters below are checked only then, not on each tap. Whether taps open the
        // create-profile panel or feed biometric login is fixed by the profileModel value at the
        // moment the view is set up.
        val biometricClickStream = Observable.just(biometricClicks).observeOn(AndroidSchedulers.mainThread()).share()

        // With no stored profile at setup, each biometric tap opens the create-profile panel, but
        // only while the fragment is still attached.
        biometricClickStream.filter { profileModel == null }
            .flatMap { clicks -> clicks }
            .observeOn(AndroidSchedulers.mainThread())
            .share()
            .filter { isAdded }
            .flatMap { Observable.fromCallable { setLoginPanelVisible(true) } }
            .subscribe()
            .disposedBy(disposeBag)

        // With a stored profile, each tap emits whether pendingValue holds a value. True forwards
        // pendingValue to the interactor as the biometric login result, and false hides the
        // create-profile panel.
        val biometricResult = biometricClickStream.filter { profileModel != null }
            .flatMap { clicks -> clicks.map { pendingValue.isNotEmpty() } }
            .share()
        input.biometricLoginResult = biometricResult.observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .map { pendingValue }
            .share()
        biometricResult.observeOn(AndroidSchedulers.mainThread())
            .filter { !it && isAdded }
            .flatMap { Observable.fromCallable { setLoginPanelVisible(false) } }
            .subscribe()
            .disposedBy(disposeBag)

        input.personalSelected = binding.landingLayout.profileTypeTab.personalButton.clicks().map {
            showPersonalLogin()
        }.share()

        input.loginPersonalSelected = binding.loginLayout.profileTypeTab.personalButton.clicks().map {
            showPersonalLogin()
        }.share()

        input.registrationPersonalSelected = binding.registerLayout.profileTypeTab.personalButton.clicks().map {
            showPersonalLogin()
        }.share()

        input.businessSelected = binding.landingLayout.profileTypeTab.businessButton.clicks().map {
            showBusinessLogin()
        }.share()

        input.loginBusinessSelected = binding.loginLayout.profileTypeTab.businessButton.clicks().map {
            showBusinessLogin()
        }.share()

        input.registrationBusinessSelected = binding.registerLayout.profileTypeTab.businessButton.clicks().map {
            showBusinessLogin()
        }.share()

        // Only this tab and the create-profile and login-now buttons are throttled. The other
        // button streams emit on every tap.
        input.registrationLoginNowTabClicked = binding.loginLayout.LoginBtn.clicks().throttleClick().share()

        input.registrationRegisterTabClicked = binding.loginLayout.registerBtn.clicks().map {
            ""
        }

        input.registrationPressCreateProfile = binding.landingLayout.createProfileTv.clicks().doOnNext {
        }.throttleClick().share()

        // The profile type is read at click time, so each emission is true only when "Nrt" is
        // stored at that moment.
        input.loginMobileSelectedButton = binding.registerLayout.mobileNumberBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.loginPressMobileNumberLoginButton = binding.landingLayout.mobileNumberLoginBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.loginEmailSelectedButton = binding.registerLayout.emailAddressBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.loginPressEmailLoginButton = binding.landingLayout.emailAddressLoginBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.loginLoginNowTabSelectedButton = binding.registerLayout.loginBtn.clicks().doOnNext {
        }.throttleClick().share()

        interactor.bind(input, disposeBag)

        // The device token is requested only when the application has none yet.
        val deviceToken = MainApplication.instance?.deviceToken
        if (deviceToken.isNullOrEmpty()) {
            deviceTokenViewModel.output.tokenUpdated.subscribe {
            }.disposedBy(disposeBag)
            deviceTokenViewModel.bind(disposeBag)
        }

        interactor.output.route.subscribe { route ->
            router.push(route)
        }.disposedBy(disposeBag)

        interactor.output.errorCode.subscribe { errorCode ->
            screenErrorHandler(errorCode)
        }.disposedBy(disposeBag)

        interactor.output.showCreateProfile.subscribe { showCreateProfile ->
            setLoginPanelVisible(showCreateProfile)
        }.disposedBy(disposeBag)

        // Requests the login settings while the loading state is shown
        val landingInteractor = interactor
        val loading = landingInteractor.loading
        // The loading indicator is shown before the login-settings request and hidden when a
        // response arrives. The result is passed to updateLoginSettings.
        Observable.just(Unit)
            .doOnNext { loading.show() }
            .flatMap { landingInteractor.requestLoginSettings() }
            .doOnNext { loading.hide() }
            .applySchedulers()
            .subscribeBy(onNext = { landingInteractor.updateLoginSettings(it) })
            .disposedBy(disposeBag)

        // The latest profile from the interactor replaces profileModel, which express login reads
        // for email, mobile and country code.
        interactor.output.profile.subscribe { profile ->
            profileModel = profile
        }.disposedBy(disposeBag)

        // 使用者點擊生物辨識鍵按鈕
        binding.landingLayout.biometricLoginBtn.setOnClickListener {
            startExpressLogin()
        }

        binding.landingLayout.userSocialLoginTv.setOnClickListener {
            setLoginPanelVisible(true)
        }

        val termsOfUseClick: (View) -> Unit = {
            this.router.push(MainRoute.TermsOfUse())
        }
        // Privacy Policy clicks
        val privacyClick: (View) -> Unit = {
            this.router.push(MainRoute.PrivacyPolicy())
        }
        binding.landingLayout.termsOfUseTv.setOnClickListener(termsOfUseClick)
        binding.loginLayout.termsOfUseTv.setOnClickListener(termsOfUseClick)
        binding.landingLayout.policyTv.setOnClickListener(privacyClick)
        binding.loginLayout.policyTv.setOnClickListener(privacyClick)

        binding.landingLayout.helpLoginTv.setOnClickListener {
        }
        binding.registerLayout.helpTv.setOnClickListener {
        }

        // Screen tracking uses the visibility left after all the setup above, so only the panel
        // actually shown is tracked.
        if (binding.registerLayout.root.isVisible) {
            ScreenTracker.track("NKCRKE")
        }
        if (binding.landingLayout.root.isVisible) {
            ScreenTracker.track("RnCGip")
        }
    }

    fun startExpressLogin() {
        LoginSession.isExpressLogin = true
        Tracking.track(ClickEvent("express_login", "2ETiy5", "Express login"))
        // A non-empty profile email selects email login, and otherwise mobile is used, even if the
        // mobile is empty.
        val snapPn = if ((profileModel?.email ?: "").isNotEmpty()) "PROFILE_EMAIL" else "PROFILE_MOBILE"
        val snapQ = pendingValue
        // Country code and mobile are joined with no separator, e.g. "852" and "91234567" give
        // "85291234567". The value is empty when there is no profile or no mobile.
        val snapR = if (profileModel != null && !profileModel?.mobile.isNullOrEmpty()) {
            "${profileModel?.countryCode ?: ""}${profileModel?.mobile ?: ""}"
        } else ""

        // Both values are encrypted even when empty, so the request always carries both fields.
        val encPid = RSACryptUtils.encrypt(snapR)
        val encData = RSACryptUtils.encrypt(snapQ)
        val body = EligibilityCheckAndLoginReq(encData, encPid, snapPn)
        if (snapPn == "PROFILE_EMAIL") {
            // The login method name is encrypted with the same helper as the identifiers.
            body.loginMethod = RSACryptUtils.encrypt("email")
        } else {
            body.loginMethod = RSACryptUtils.encrypt("phone")
        }
        val landingInteractor = interactor
        // The login type here depends on pendingValue, while snapPn depends on the profile email.
        // Both come from the stored express-login email, so they agree when it is set.
        val loginOTPValidationThroughAPIModel = LoginOTPValidationThroughAPIModel(
            if (snapQ.isNotEmpty()) "PROFILE_EMAIL" else "PROFILE_MOBILE",
            profileModel?.mobile ?: "",
            profileModel?.countryCode ?: "",
            profileModel?.email ?: "",
            "LoginAndRegisterLandingScreen",
            true,
            body
        )
        // Runs the eligibility check and login while the loading state is shown
        landingInteractor.loading.show()
        Observable.just(Unit)
            .flatMap { landingInteractor.checkEligibilityAndLogin(loginOTPValidationThroughAPIModel) }
            .doOnNext { landingInteractor.loading.hide() }
            .subscribeBy(onNext = { landingInteractor.handleLoginResult(it, loginOTPValidationThroughAPIModel) })
            .disposedBy(disposeBag)
    }

    /**
     * All three tab bars are kept in sync. The business view shows only the login layout, and the
     * personal view shows only the landing layout.
     */
    fun showBusinessLogin() {
        binding.landingLayout.profileTypeTab.rightLine.isVisible = true
        binding.landingLayout.profileTypeTab.leftLine.isInvisible = true
        setTabSelection(binding.landingLayout.profileTypeTab.businessButton, binding.landingLayout.profileTypeTab.personalButton)

        binding.loginLayout.profileTypeTab.rightLine.isVisible = true
        binding.loginLayout.profileTypeTab.leftLine.isInvisible = true
        setTabSelection(binding.loginLayout.profileTypeTab.businessButton, binding.loginLayout.profileTypeTab.personalButton)

        binding.registerLayout.profileTypeTab.rightLine.isVisible = true
        binding.registerLayout.profileTypeTab.leftLine.isInvisible = true
        setTabSelection(binding.registerLayout.profileTypeTab.businessButton, binding.registerLayout.profileTypeTab.personalButton)

        binding.loginLayout.root.visibility = View.VISIBLE
        binding.registerLayout.root.visibility = View.GONE
        binding.landingLayout.root.visibility = View.GONE
    }

    fun showPersonalLogin() {
        binding.landingLayout.profileTypeTab.leftLine.isVisible = true
        binding.landingLayout.profileTypeTab.rightLine.isInvisible = true
        setTabSelection(binding.landingLayout.profileTypeTab.personalButton, binding.landingLayout.profileTypeTab.businessButton)

        binding.loginLayout.profileTypeTab.leftLine.isVisible = true
        binding.loginLayout.profileTypeTab.rightLine.isInvisible = true
        setTabSelection(binding.loginLayout.profileTypeTab.personalButton, binding.loginLayout.profileTypeTab.businessButton)

        binding.registerLayout.profileTypeTab.leftLine.isVisible = true
        binding.registerLayout.profileTypeTab.rightLine.isInvisible = true
        setTabSelection(binding.registerLayout.profileTypeTab.personalButton, binding.registerLayout.profileTypeTab.businessButton)

        binding.loginLayout.root.visibility = View.GONE
        binding.registerLayout.root.visibility = View.GONE
        binding.landingLayout.root.visibility = View.VISIBLE
    }

    /**
     * Only the typeface style changes; null keeps the button's current font family.
     */
    private fun setTabSelection(selectedButton: Button, unselectedButton: Button) {
        selectedButton.setTypeface(null, Typeface.BOLD)
        unselectedButton.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * The panel state is written to the keychain before the views change, and onViewCreated reads
     * it back, so the same panel is shown when the view is created again.
     */
    fun setLoginPanelVisible(isVisible: Boolean) {
        (keychainModule as KeychainModuleUtils).setValue(isVisible, "IS_CREATE_PROFILE_IN_LOGIN_PAGE")
        if (isVisible) {
            // The register layout appears only when the stored profile type is "Rt". Any other
            // type, including "Nrt" or none, leaves both the register and landing layouts hidden
            // while the panel is open.
            binding.registerLayout.root.isVisible =
                (keychainModule as KeychainModuleUtils).getValue("LOGIN_SELECTED_PROFILE_TYPE") == "Rt"
            binding.landingLayout.root.isVisible = false
            Tracking.trackPage(CreateProfileViewEvent())
        } else {
            binding.registerLayout.root.isVisible = false
            binding.landingLayout.root.isVisible = true
            Tracking.trackPage(ScreenViewEvent("cB5fsq", "profile_login_residential_landing"))

            val separator = LocalizedStrings.get(R.string.label_or)
            val call: (String, String, String, ProfileModel?, Boolean) -> Unit = { _, _, email, profile, hasExpressLogin ->
                profileModel = profile
                pendingValue = email
                binding.landingLayout.biometricLoginBtn.isVisible = hasExpressLogin
            }
            // The stored phone value holds the country code and the number joined by the separator
            val keychain = interactor.keychain as KeychainModuleUtils
            val emailItem = keychain.getItem("ExpressLoginEmail")
            val phoneItem = keychain.getItem("ExpressLoginPhone")
            val email = emailItem.value
            // A stored express-login email wins over a stored phone, and the phone is read only
            // when the email is null or empty.
            if (!email.isNullOrEmpty()) {
                call("", "", email, ProfileModel(null, null, "", "", email), true)
            } else {
                val phone = phoneItem.value
                if (!phone.isNullOrEmpty()) {
                    // The split needs exactly two parts. For example, "852", the separator, then
                    // "91234567" gives the two parts "852" and "91234567". A value without the
                    // separator, or with it more than once, hides the biometric button and clears
                    // profileModel.
                    val list = phone.split(separator)
                    if (list.size == 2) {
                        val model = ProfileModel(null, null, list[0], list[1], email)
                        call(list[0], list[1], "", model, true)
                    } else {
                        call("", "", "", null, false)
                    }
                } else {
                    call("", "", "", null, false)
                }
            }
        }
    }

    override fun screenErrorHandler(errorCode: String) {
        try {
            // Every error except the two OTP max-attempt codes falls through to the create-profile
            // panel. An exception while building the dialog, such as requireContext on a detached
            // fragment, does the same.
            if (errorCode == ErrorCode.SocialLoginAccountNotBound.code || errorCode == ErrorCode.SocialLoginFail.code) {
                setLoginPanelVisible(true)
            } else if (errorCode == ErrorCode.OtpMaxAttemptReachedEmail.code || errorCode == ErrorCode.OtpMaxAttemptReachedMobile.code) {
                AlertDialog.Builder(requireContext()).setMessage(LocalizedStrings.get(R.string.SF109OTPErrorMessage1)).setPositiveButton(LocalizedStrings.get(R.string.SF209Close), null).setCancelable(true).create().show()
            } else {
                setLoginPanelVisible(true)
            }
        } catch (e: Exception) {
            setLoginPanelVisible(true)
        }
    }
}
