/*
 * Runs the screen where a user picks a personal or business profile and then logs in or starts
 * creating a profile, switching among the landing, login and register layouts held in one view
 * binding. onViewCreated styles the views, hides the buttons that the CMS login config turns off,
 * and restores the last profile type and panel from two keychain preferences,
 * LOGIN_SELECTED_PROFILE_TYPE and IS_CREATE_PROFILE_IN_LOGIN_PAGE. It then wraps each button's
 * click stream into an Input that the injected interactor binds. The interactor's outputs come
 * back through showLayout, setLoginPanelVisible and screenErrorHandler. binding exists only after
 * onCreateView, and setLoginPanelVisible(false) fills profileModel and pendingValue, which
 * startExpressLogin later reads.
 */
package com.belvavex.clp_revamp.modules.login.screens

import activity.ActivityHolder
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
import androidx.core.text.HtmlCompat
import app.analytics.events.ProfileLoginLandingEvent as ClickEvent
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.MainApplication
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.databinding.FragmentLoginAndRegisterLandingBinding
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings as LocalizedStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.configs.CmsConfigs
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import com.jakewharton.rxbinding3.view.clicks
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.login.flow.LoginSendOtp
import app.dialog.BiometricAuthenticator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import app.login.flow.BiometricLoginViewModel as LoginAndRegisterLandingInteractor
import app.login.flow.SendOtpClickModule
import org.koin.android.ext.android.inject
import app.analytics.events.ProfileCreationPageView
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import app.rx.throttleClick
import app.analytics.events.ProfileLoginPageView as ScreenViewEvent
import app.login.callbacks.BusinessLoginHandler
import app.login.callbacks.LandingSelectResidential
import app.login.callbacks.LandingSelectResidentialAgain
import app.login.callbacks.LandingSelectResidentialRepeat
import app.login.callbacks.BusinessLandingClickAction
import app.login.callbacks.BusinessLandingSecondaryClickAction
import app.login.callbacks.LandingContinueLambda
import app.keychain.KeychainModule
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.login.callbacks.BusinessRegisterHandler
import app.api.UserInfoService2
import analytics.event.Tracking
import app.social.auth.IamSmartLauncher

/**
 * Base screen that also implements IWXAPIEventHandler; onReq and onResp have empty bodies, so
 * events delivered to it change nothing here.
 */
class LoginAndRegisterLandingScreen : BaseScreen(), IWXAPIEventHandler {
    /**
     * Contact remembered for express login, set by the callback inside setLoginPanelVisible(false)
     * and read by startExpressLogin; null when no stored email and no well-formed phone exist.
     */
    var profileModel: ProfileModel? = null

    /**
     * Rebuilt on every onViewCreated, so the click streams always come from the current binding's
     * views.
     */
    lateinit var input: LoginAndRegisterLandingInteractor.Input
    lateinit var binding: FragmentLoginAndRegisterLandingBinding

    var iosAlertView: IOSStyleAlertView? = null
    /**
     * Taken from the REGISTER_FIRST argument; when true, onViewCreated opens the create-profile
     * panel after the stored preference has been applied.
     */
    var registerFirst = false
    /**
     * Taken from the BACK_TO_HOME argument; when true, back and the left bar pop to the root even
     * if a Home route exists.
     */
    private var backToHome = false
    private val isLoginPanelEnabled = true

    val keychainModule: KeychainModule by inject()
    val activityHolder: ActivityHolder by inject()
    val interactor: LoginAndRegisterLandingInteractor by inject()
    private val loginSendOtp: LoginSendOtp by inject()
    private val biometricAuthenticator: BiometricAuthenticator by inject()
    private val iamSmartLauncher: IamSmartLauncher by inject()
    /**
     * An empty string means no iAM Smart code is waiting; onViewCreated checks isNotEmpty before
     * binding the login trigger.
     */
    var pendingDeeplinkCode: String = ""

    val userInfoServiceV2: UserInfoService2 by inject()

    private val MAX_WIDTH_DP = 7
    val captchaViewModel: CaptchaViewModel by inject()
    val captchaHelper = CaptchaHelper()

    private val defaultDispatcher = Dispatchers.Default
    val mainDispatcher = Dispatchers.Main

    /**
     * Stored express-login email, written by the callback in setLoginPanelVisible;
     * startExpressLogin encrypts it as the request data. It is empty when the remembered contact
     * is a phone number.
     */
    var pendingValue: String = ""

    /** True while the login panel, not the create-profile panel, is up; the tab handlers report it. */
    val residentialLanding: Boolean
        get() = (keychainModule as KeychainModuleUtils).getPreference("IS_CREATE_PROFILE_IN_LOGIN_PAGE") != true
    /**
     * Both mirror residentialLanding and reread the preference on every access.
     */
    val defaultResult: Boolean get() = residentialLanding
    val continueResult: Boolean get() = residentialLanding

    companion object {}

    /**
     * Resets the login flow step to 0 first. With a Home route on the navigator and no
     * BACK_TO_HOME flag, the base class handles the bar; otherwise the router pops to root. A host
     * that is not MainActivity gives null, the comparison with true fails, and that also pops to
     * root.
     */
    override fun leftBarAction(barType: LeftBarType) {
        userInfoServiceV2.loginFlowStep = 0
        if ((this.activity as? MainActivity)?.navigator?.hasRoute(MainRoute.Home()) == true && !this.backToHome) {
            super.leftBarAction(barType)
        } else {
            this.router.popToRoot()
        }
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * Same routing rule as leftBarAction: it returns the base result in the Home case, and returns
     * true after popping to root.
     */
    override fun onBackPressed(): Boolean {
        userInfoServiceV2.loginFlowStep = 0
        if ((this.activity as? MainActivity)?.navigator?.hasRoute(MainRoute.Home()) == true && !this.backToHome) {
            return super.onBackPressed()
        } else {
            this.router.popToRoot()
        }
        return true
    }

    /**
     * Gives the host activity to the injected ActivityHolder and BiometricAuthenticator; a null
     * activity updates neither. Missing arguments leave both flags false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.let {
            activityHolder.activity = it
            biometricAuthenticator.activity = it
        }
        arguments?.let {
            this.registerFirst = it.getBoolean("REGISTER_FIRST", false)
            this.backToHome = it.getBoolean("BACK_TO_HOME", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and every later method uses it; being lateinit, it throws if
        // read before this runs.
        val inflate = FragmentLoginAndRegisterLandingBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override fun onReq(request: BaseReq) {
    }

    override fun onResp(response: BaseResp) {
    }

    /**
     * Uses a deep link stored in DeepLinkUtils. Only a link with scheme clphk, host
     * external.deeplink and a code query parameter pushes the smart-code login route; for example
     * code=abc pushes LoginLandingWitchSmartCode("abc"). The stored link is cleared in every case,
     * so each link is handled at most once.
     */
    override fun onResume() {
        super.onResume()
        DeepLinkUtils.loadedDeeplink?.let { uri ->
            val params = uri.queryParameterNames
            val host = uri.host
            if (uri.scheme == "clphk" && params != null && host != null && host == "external.deeplink" && params.contains("code")) {
                val smartCode = uri.getQueryParameter("code") ?: ""
                router.push(MainRoute.LoginLandingWitchSmartCode(smartCode))
            }
            DeepLinkUtils.loadedDeeplink = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Elder mode restyles text across all three layouts and left-aligns the two tip texts;
        // otherwise only the zh locale restyles the biometric button.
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
        // The social-login text is capped at 220 dp in elder mode and 260 dp otherwise, converted
        // to pixels for the current display.
        binding.landingLayout.userSocialLoginTv.maxWidth = ClpUtils.dpToPx(this.requireContext(), if (userInfoServiceV2.isElderMode) 220 else 260)

        // When the user-info service asks for a reset, the flow step goes back to 0 and any
        // loading indicator or alert left from an earlier attempt is removed.
        if (userInfoServiceV2.shouldResetLoginState()) {
            userInfoServiceV2.loginFlowStep = 0
            interactor.loading.hide()
            iosAlertView?.dismiss()
        }

        binding.registerLayout.emailAddressBtn.visibility = View.VISIBLE

        // Only an explicit false hides a login method; a null loginButtonConfig or a null field
        // does not equal false, so the buttons stay shown.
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

        // "Nrt" shows the business login layout; any other value, or none, shows the personal
        // landing. The stored create-profile flag is applied next, and a missing or non-Boolean
        // value counts as false.
        if ((keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt") {
            showBusinessLogin()
        } else {
            showPersonalLogin()
        }

        ((keychainModule as KeychainModuleUtils).getPreference("IS_CREATE_PROFILE_IN_LOGIN_PAGE") as? Boolean ?: false).let { bl ->
            setLoginPanelVisible(bl)
        }

        // The pending iAM Smart code logs in once, then is cleared so a later view creation does
        // not log in again.
        if (pendingDeeplinkCode.isNotEmpty()) {
            // This one-off Input sets only the iAM Smart trigger, pairing the source name with the
            // code. It is bound with the same disposeBag as the main Input.
            interactor.bind(LoginAndRegisterLandingInteractor.Input().apply {
                iAmSmartTrigger = Observable.just(Pair("iamsmart", pendingDeeplinkCode))
            }, disposeBag)
            pendingDeeplinkCode = ""
        }

        // These fixed strings are what accessibility services read for the two register buttons.
        binding.registerLayout.mobileNumberBtn.contentDescription = "LoginAndRegisterMobileLoginButton"
        binding.registerLayout.emailAddressBtn.contentDescription = "LoginAndRegisterEmailLoginButton"

        // One BusinessRegisterHandler serves the help links in both the landing and register
        // layouts; the login layout's help text gets a BusinessLoginHandler.
        val helpLink = BusinessRegisterHandler(this)
        binding.landingLayout.helpLoginTv.applyDefaultHyperLink(helpLink)
        binding.registerLayout.helpTv.applyDefaultHyperLink(helpLink)

        binding.loginLayout.needHelpTv.applyDefaultHyperLink(BusinessLoginHandler(this))

        // iAM Smart signs in in its app (or its QR-code page) and returns the code through the app's link, which onResume takes
        binding.landingLayout.iAmSmartBtn.setOnClickListener {
            if (iamSmartLauncher.isIamSmartInstalled(requireActivity())) iamSmartLauncher.launchIamSmartAuth(requireActivity())
            else iamSmartLauncher.launchQrLogin(requireActivity(), languageManager)
        }

        // 引导注册
        if (this.registerFirst) {
            // Runs after the stored flag was applied, so REGISTER_FIRST overrides it and also
            // writes true back to the preference.
            this.setLoginPanelVisible(true)
        }

        input = LoginAndRegisterLandingInteractor.Input()
        // Biometric login: the prompt must succeed before the stored binding logs in.
        input.biometricLogin = binding.landingLayout.secureBiometricLoginBtn.clicks()
            .flatMap {
                // An error from authenticate is replaced with an empty Observable, so that tap
                // emits nothing and the outer click stream stays subscribed for later taps. Each
                // success becomes an empty pair, and share keeps one upstream subscription for all
                // the interactor's subscribers.
                biometricAuthenticator.authenticate(
                    LocalizedStrings.get(R.string.app_quick_login),
                    LocalizedStrings.get(R.string.app_biometric_logon)
                ).onErrorResumeNext(Observable.empty())
            }
            .map { Pair("", "") }
            .share()

        // Each tab click passes through a callback object built with this screen, and its Boolean
        // result is what the interactor receives. share keeps a single click listener per button
        // even if the interactor subscribes several times.
        input.rtLoginPersonalButton = binding.landingLayout.profileTypeTab.personalButton.clicks().map {
            LandingSelectResidential(this).invoke(it) as Boolean
        }.share()

        input.nrtLoginRegisterPersonalButton = binding.loginLayout.profileTypeTab.personalButton.clicks().map {
            LandingSelectResidentialAgain(this).invoke(it) as Boolean
        }.share()

        input.rtRegisterPersonalButton = binding.registerLayout.profileTypeTab.personalButton.clicks().map {
            LandingSelectResidentialRepeat(this).invoke(it) as Boolean
        }.share()

        // The business tabs follow the same pattern, with one callback class per layout: landing,
        // login and register.
        input.rtLoginBusinessButton = binding.landingLayout.profileTypeTab.businessButton.clicks().map {
            BusinessLandingClickAction(this).invoke(it) as Boolean
        }.share()

        input.nrtLoginRegisterBusinessButton = binding.loginLayout.profileTypeTab.businessButton.clicks().map {
            BusinessLandingSecondaryClickAction(this).invoke(it) as Boolean
        }.share()

        input.rtRegisterBusinessButton = binding.registerLayout.profileTypeTab.businessButton.clicks().map {
            LandingContinueLambda(this).invoke(it) as Boolean
        }.share()

        input.businessLoginBtnAction = binding.loginLayout.LoginBtn.clicks().throttleClick().share()

        input.businessRegisterBtnAction = binding.loginLayout.registerBtn.clicks()

        input.createProfileTv = binding.landingLayout.createProfileTv.clicks().doOnNext {
        }.throttleClick().share()

        // Each mobile or email click emits whether the stored profile type is "Nrt". The
        // preference is read at click time, so a tab change made after binding is reflected.
        input.mobileNumberBtnAction = binding.registerLayout.mobileNumberBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.mobileNumberLoginBtnAction = binding.landingLayout.mobileNumberLoginBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.emailAddressBtnAction = binding.registerLayout.emailAddressBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.emailAddressLoginBtnAction = binding.landingLayout.emailAddressLoginBtn.clicks().doOnNext {
        }.map {
            (keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Nrt"
        }.share()

        input.loginBtnAction = binding.registerLayout.loginBtn.clicks().doOnNext {
        }.throttleClick().share()

        // Every Input field is assigned before this call, and bind receives the Input once per
        // view creation.
        interactor.bind(input, disposeBag)

        // 1: residential login, 2: business login, 3: residential profile creation.
        interactor.output.updatedLayoutType.subscribe { layoutType ->
            showLayout(layoutType)
        }.disposedBy(disposeBag)

        // Every interactor error code goes to screenErrorHandler.
        interactor.output.errorCode.subscribe { errorCode ->
            screenErrorHandler(errorCode)
        }.disposedBy(disposeBag)

        // Only the exact string "true" shows the create-profile panel. Any other value returns to
        // the residential landing and reloads the express-login contact.
        interactor.output.updateCreteProfile.subscribe { showCreateProfile ->
            setLoginPanelVisible(showCreateProfile == "true")
        }.disposedBy(disposeBag)

        // showError carries no code, so the handler gets an empty string.
        interactor.output.showError.subscribe {
            screenErrorHandler("")
        }.disposedBy(disposeBag)

        // The landing notice from AEM: shown when enabled, hidden otherwise.
        interactor.output.passwordlessNotification.subscribe { notice ->
            binding.landingLayout.noticeTv.text = HtmlCompat.fromHtml(notice.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A null enable flag hides the notice, and null content becomes empty text.
            binding.landingLayout.noticeTv.isVisible = notice.enable == true
        }.disposedBy(disposeBag)
        // Loading is requested after the subscription above is in place, so an emission made right
        // away still reaches it.
        interactor.loadPasswordlessNotification(disposeBag)

        // 使用者點擊生物辨識鍵按鈕
        binding.landingLayout.biometricLoginBtn.setOnClickListener {
            // This button is visible only when setLoginPanelVisible(false) found a stored contact,
            // which is also when profileModel is set.
            startExpressLogin()
        }

        binding.landingLayout.userSocialLoginTv.setOnClickListener {
            router.push(MainRoute.SocialLogin())
        }

        // The path keeps a {language} placeholder that this screen does not replace.
        val termsOfUseClick: (View) -> Unit = {
            this.router.push(MainRoute.Webview("https://www.utility.example/{language}/mobile-app/terms-conditions.html"))
        }
        // Privacy Policy clicks
        val privacyClick: (View) -> Unit = {
            this.router.push(MainRoute.Webview("https://www.utility.example/{language}/privacy-policy-and-statement.html"))
        }
        // The landing and login layouts share the same two handlers.
        binding.landingLayout.termsOfUseTv.setOnClickListener(termsOfUseClick)
        binding.loginLayout.termsOfUseTv.setOnClickListener(termsOfUseClick)
        binding.landingLayout.policyTv.setOnClickListener(privacyClick)
        binding.loginLayout.policyTv.setOnClickListener(privacyClick)

        binding.landingLayout.helpLoginTv.setOnClickListener {
        }
        binding.registerLayout.helpTv.setOnClickListener {
        }
    }

    /**
     * Builds the eligibility-check-and-login request from the remembered contact. A non-empty
     * profileModel email selects PROFILE_EMAIL; anything else selects PROFILE_MOBILE. For example,
     * countryCode 852 and mobile 91234567 with no email give PROFILE_MOBILE, snapR "85291234567"
     * and snapQ equal to pendingValue (empty), so type becomes the encrypted "phone".
     */
    fun startExpressLogin() {
        Tracking.track(ClickEvent("express_login", "2ETiy5", "Express login"))
        val snapPn = if ((profileModel?.email ?: "").isNotEmpty()) "PROFILE_EMAIL" else "PROFILE_MOBILE"
        val snapQ = pendingValue
        val snapR = if (profileModel != null && !profileModel?.mobile.isNullOrEmpty()) {
            "${profileModel?.countryCode ?: ""}${profileModel?.mobile ?: ""}"
        } else ""

        // The encrypted values go in by position: the encrypted pendingValue first, then the
        // encrypted phone, then the plain profile type. An empty source string is still encrypted.
        val encPid = RSACryptUtils.encrypt(snapR)
        val encData = RSACryptUtils.encrypt(snapQ)
        val body = EligibilityCheckAndLoginReq(encData, encPid, snapPn)
        if (snapPn == "PROFILE_EMAIL") {
            body.type = RSACryptUtils.encrypt("email")
        } else {
            body.type = RSACryptUtils.encrypt("phone")
        }
        // Eligibility check and login with the remembered contact; OTP verification follows.
        val sendOtpClickModule = SendOtpClickModule(
            snapPn,
            profileModel?.mobile ?: "",
            profileModel?.countryCode ?: "",
            profileModel?.email ?: "",
            disposeBag,
            "LoginAndRegisterLandingScreen",
            true,
            body
        )
        // The module carries the raw contact parts, the source screen name and the prebuilt body.
        // The request uses the same disposeBag as the screen's other subscriptions.
        loginSendOtp.requestOtp(sendOtpClickModule, false, disposeBag)
    }

    /**
     * Unknown numbers are ignored. Type 3 first resets every tab to personal through
     * showPersonalLogin, then replaces the landing layout with the register layout.
     */
    fun showLayout(layoutType: Int) {
        when (layoutType) {
            1 -> showPersonalLogin()
            2 -> showBusinessLogin()
            3 -> {
                showPersonalLogin()
                binding.registerLayout.root.visibility = View.VISIBLE
                binding.landingLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * Marks business as selected in all three tab bars, then shows only the login layout. The
     * unselected underline becomes INVISIBLE rather than GONE, so it keeps its space and the tab
     * row does not shift.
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

    /**
     * Mirror of showBusinessLogin: the personal tab is bold and underlined in all three layouts,
     * and only the landing layout is visible. Neither method writes the preferences.
     */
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
     * Only the weight changes; a null typeface with a style makes TextView use the default family
     * in that style.
     */
    private fun setTabSelection(selectedButton: Button, unselectedButton: Button) {
        selectedButton.setTypeface(null, Typeface.BOLD)
        unselectedButton.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Writes the flag first, so residentialLanding and the next onViewCreated see the same panel.
     * With true, the landing layout is hidden and the register layout shows only when the stored
     * type is "Rt"; the login layout is left as it was. With false, the landing layout shows and
     * the express-login contact is reloaded from the keychain. Each branch tracks its own page
     * view.
     */
    fun setLoginPanelVisible(isVisible: Boolean) {
        (keychainModule as KeychainModuleUtils).putPreference(isVisible, "IS_CREATE_PROFILE_IN_LOGIN_PAGE")
        if (isVisible) {
            binding.registerLayout.root.isVisible =
                (keychainModule as KeychainModuleUtils).getPreference("LOGIN_SELECTED_PROFILE_TYPE") == "Rt"
            binding.landingLayout.root.isVisible = false
            Tracking.trackPage(ProfileCreationPageView("aSN1WI", "profile_creation_landing"))
        } else {
            binding.registerLayout.root.isVisible = false
            binding.landingLayout.root.isVisible = true
            Tracking.trackPage(ScreenViewEvent("cB5fsq", "profile_login_residential_landing"))

            val separator = "-"
            // Copies the contact into profileModel and pendingValue, shows the express-login
            // button only when a contact was found, and sets the info label: the email line when
            // email is non-empty, otherwise the mobile line. The first argument is ignored.
            val call: (String, String, String, ProfileModel?, Boolean) -> Unit = { _, mobile, email, profile, hasExpressLogin ->
                profileModel = profile
                pendingValue = email
                binding.landingLayout.biometricLoginBtn.isVisible = hasExpressLogin
                binding.landingLayout.expressMsgTv.text = if (email.isNotEmpty()) {
                    LocalizedStrings.get(R.string.login_profile_email_info) + "\n" + email
                } else {
                    LocalizedStrings.get(R.string.login_profile_mobile_info) + "\n" + mobile
                }
            }
            // The stored phone value holds the country code and the number joined by the separator
            val keychain = interactor.keychainModule as KeychainModuleUtils
            // A stored email takes priority; the phone item is used only when no email username
            // exists.
            val emailItem = keychain.getCredentials("ExpressLoginEmail")
            val phoneItem = keychain.getCredentials("ExpressLoginPhone")
            val email = emailItem.username
            if (!email.isNullOrEmpty()) {
                call("", "", email, ProfileModel(null, null, "", "", email), true)
            } else {
                val phone = phoneItem.username
                if (!phone.isNullOrEmpty()) {
                    // Splitting "852-91234567" gives two parts and a filled model. A value with no
                    // separator, or with more than one, gives a size other than 2 and clears the
                    // express-login state.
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

    /**
     * Every code except the two OTP max-attempt codes ends in setLoginPanelVisible(true). Those
     * two codes instead show a cancelable alert with one close button and leave the panels
     * unchanged. If handling throws, for example requireContext on a detached screen, the catch
     * falls back to the same panel.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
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
