/*
 * Shows a social sign-in screen with Facebook, WeChat and iAM Smart buttons and feeds each login
 * attempt into a BiometricLoginViewModel as an Rx input. onCreateView inflates the layout and
 * builds the binding, and onViewCreated then hides buttons switched off in the CMS config, wires
 * the click handlers and binds the click streams. handleLoginResponse and onResume each bind a
 * one-shot input, carrying a WeChat result or a code taken from a pending deep link. The lateinit
 * binding must be set by onCreateView before onViewCreated or screenErrorHandler touch it, and
 * every subscription is tied to the screen's disposeBag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.configs.CmsConfigs
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.social.auth.IamSmartLauncher
import app.social.auth.WeChatAuthHandler
import social.SocialEventHandler
import app.rx.RxUtils
import com.jakewharton.rxbinding3.view.clicks
import app.analytics.events.ProfileCreationLandingEvent
import app.analytics.events.ProfileLoginLandingEvent
import app.login.flow.BiometricLoginViewModel
import app.login.callbacks.ScreenCallbackLambda
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.SocialLoginClickListener
import app.login.callbacks.SocialLoginHelpAction
import app.login.callbacks.ProfileLoginHelpAction
import app.login.callbacks.FacebookLoginLambda
import app.login.callbacks.SocialLoginHideReminder
import app.login.callbacks.DispatchingFunction
import app.keychain.KeychainModule
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginBinding as MoveInLinkExpiredBinding
import io.reactivex.Observable
import kotlin.Pair
import analytics.event.Tracking

class SocialLoginScreen : BaseScreen(), SocialEventHandler {

    /**
     * Held as a Lazy, so the Koin lookup runs only on the first read of value.
     */
    val notifier: Lazy<IamSmartLauncher> = lazy { RxUtils.getKoin(this).get(IamSmartLauncher::class, null, null) }
    /**
     * Resolved from Koin once per screen instance, on first use.
     */
    val commonInteractor: ClpCommonInteractor by lazy { RxUtils.getKoin(this).get(ClpCommonInteractor::class, null, null) }
    val keychainModule: KeychainModule by lazy { RxUtils.getKoin(this).get(KeychainModule::class, null, null) }
    override fun leftBarType(): LeftBarType = LeftBarType.None
    val loginInteractor: BiometricLoginViewModel by lazy { RxUtils.getKoin(this).get(BiometricLoginViewModel::class, null, null) }
    /**
     * onViewCreated reads value and stores this screen in the handler's screen property.
     */
    val socialHelper: Lazy<WeChatAuthHandler> = lazy { RxUtils.getKoin(this).get(WeChatAuthHandler::class, null, null) }
    val pendingCode: String = ""

    override fun isShowNavBar(): Boolean = true

    /**
     * The error code is ignored. The stored flag is what trackThirdPartyLogin later reads to
     * choose the creation event over the login event.
     */
    override fun screenErrorHandler(errorCode: String) {
        (keychainModule as KeychainModuleUtils).putPreference(true, "IS_CREATE_PROFILE_IN_LOGIN_PAGE")
        (binding.secondView as ConstraintLayout).visibility = View.VISIBLE
    }

    /**
     * Read from the fragment arguments in onCreateView, and used by onViewCreated to set the
     * initial visibility of secondView.
     */
    var showError = false

    lateinit var input: BiometricLoginViewModel.Input

    /**
     * Assigned only when every required child view is found. Reading it before onCreateView
     * returns throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments or a missing key both give false. newInstance writes this key.
        showError = arguments?.getBoolean("ARGS_DEFAULT_SHOW_ERROR") ?: false
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val view = inflater.inflate(2131558895, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362058
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362058) != null) {
            missingId = 2131362066
            val firstView = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066)
            if (firstView != null) {
                missingId = 2131362132
                val secondView = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362132)
                if (secondView != null) {
                    missingId = 2131362133
                    if (ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131362133) != null) {
                        missingId = 2131362911
                        val thirdView = ViewBindings.findChildViewById<ImageView>(view, 2131362911)
                        if (thirdView != null) {
                            missingId = 2131363094
                            val fourthView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363094)
                            if (fourthView != null) {
                                missingId = 2131363141
                                val fifthView = ViewBindings.findChildViewById<ImageView>(view, 2131363141)
                                if (fifthView != null) {
                                    missingId = 2131364032
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131364032) != null) {
                                        missingId = 2131364167
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364167) != null) {
                                            missingId = 2131364427
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364427) != null) {
                                                missingId = 2131365022
                                                val sixthView = ViewBindings.findChildViewById<ImageView>(view, 2131365022)
                                                if (sixthView != null) {
                                                    missingId = 2131365026
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131365026) != null) {
                                                        // Some lookups only check that a view exists. The
                                                        // binding receives the root and the six views that
                                                        // were kept.
                                                        val root = view as ConstraintLayout
                                                        binding = MoveInLinkExpiredBinding(
                                                            root, firstView, secondView, thirdView,
                                                            fourthView, fifthView, sixthView, 21
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds the id of that lookup,
        // so the message names the full resource name of the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // takeIf passes only when the flag is false, so only an explicit false hides the button. A
        // null config or a null flag leaves it visible.
        CmsConfigs.loginButtonConfig?.facebook?.takeIf { !it }?.let {
            (binding.thirdView as ImageView).visibility = View.GONE
        }
        CmsConfigs.loginButtonConfig?.wechat?.takeIf { !it }?.let {
            (binding.sixthView as ImageView).visibility = View.GONE
        }
        CmsConfigs.loginButtonConfig?.iamsmart?.takeIf { !it }?.let {
            (binding.fifthView as ImageView).visibility = View.GONE
        }
        (binding.firstView as ConstraintLayout).setOnClickListener(SocialLoginClickListener(this, 0))
        // This runs before any WeChat response can be handled for this screen.
        socialHelper.value.screen = this

        if (pendingCode.isNotEmpty() == true) {
            loginInteractor.bind(BiometricLoginViewModel.Input().apply {
                iAmSmartTrigger = Observable.just(Pair(first = "iamsmart", second = pendingCode))
            }, disposeBag)
        }
        (binding.fourthView as ClpNeedHelpTextView).applyDefaultHyperLink(SocialLoginHelpAction(this))
        (binding.fourthView as ClpNeedHelpTextView).applyDefaultHyperLink(ProfileLoginHelpAction(this))

        // The input is kept in a field and bound once, at the end of this method.
        input = BiometricLoginViewModel.Input().apply {
            // Each click first runs the hide-reminder lambda. share() lets every subscriber use
            // one click subscription, and flatMap replaces each click with the Observable that
            // FacebookLoginLambda returns, cast to a stream of string pairs.
            facebookTrigger = (binding.thirdView as ImageView).clicks()
                .doOnNext { SocialLoginHideReminder(this@SocialLoginScreen).invoke(it) }.share().flatMap {
                    FacebookLoginLambda(this@SocialLoginScreen).invoke(it) as Observable<Pair<String, String>>
                }
        }
        (binding.sixthView as ImageView).setOnClickListener(SocialLoginClickListener(this, 1))
        (binding.fifthView as ImageView).setOnClickListener(SocialLoginClickListener(this, 2))
        (binding.secondView as ConstraintLayout).visibility = if (showError) View.VISIBLE else View.GONE
        // Binding with disposeBag ties the view model's subscriptions to the screen's disposal.
        loginInteractor.bind(input, disposeBag)
        // Each showErrorHandler emission goes to a ScreenCallbackLambda built with index 2. The
        // subscription is added to disposeBag so it ends with the screen.
        RxUtils.addTo(
            loginInteractor.output.showErrorHandler.subscribe { ScreenCallbackLambda(this, 2).invoke(it) },
            disposeBag
        )
    }

    /**
     * Each response binds a fresh Input with only weChatTrigger set. Observable.just emits the
     * pair once and then completes.
     */
    override fun handleLoginResponse(response: Pair<String, String>) {
        loginInteractor.bind(BiometricLoginViewModel.Input().apply {
            weChatTrigger = Observable.just(response)
        }, disposeBag)
    }

    /**
     * WeChat requests and raw responses are accepted and ignored here.
     */
    override fun onReq(request: BaseReq) = Unit

    override fun onResp(response: BaseResp) = Unit

    /**
     * getPreference must equal true exactly, so a missing or non-boolean value falls through to
     * the login landing event.
     */
    fun trackThirdPartyLogin(phone: String, socialId: String) {
        if ((keychainModule as KeychainModuleUtils).getPreference("IS_CREATE_PROFILE_IN_LOGIN_PAGE") == true) {
            Tracking.track(ProfileCreationLandingEvent("3rd_party_login", phone, socialId))
        }
        else {
            Tracking.track(ProfileLoginLandingEvent("3rd_party_login", phone, socialId))
        }
    }

    override fun onResume() {
        super.onResume()
        // With no pending deep link, the screen resumes without doing anything more.
        val uri = DeepLinkUtils.loadedDeeplink ?: return
        val queryNames = uri.queryParameterNames
        val host = uri.host
        if (uri.scheme == "clphk" && queryNames != null && host != null && host == "external.deeplink") {
            if (queryNames.contains("code")) {
                // A code key that has no value gives null, which becomes an empty string that is
                // still submitted.
                val code = uri.getQueryParameter("code") ?: ""
                loginInteractor.bind(BiometricLoginViewModel.Input().apply {
                    // The code logs in through the iAM Smart provider.
                    iAmSmartTrigger = Observable.just(Pair(first = "iamsmart", second = code))
                }, disposeBag)
                // Clearing the link stops a later onResume from submitting the same code again.
                DeepLinkUtils.loadedDeeplink = null
                return
            }
        }
        // Any link that was not used as a login code is handed to DeepLinkUtils.load, and
        // loadedDeeplink is not cleared here.
        DeepLinkUtils.load(uri)
    }

    companion object {
    /**
     * The flag is stored in the arguments Bundle so it is still there after the fragment is
     * recreated and onCreateView reads it again.
     */
    fun newInstance(showError: Boolean): SocialLoginScreen =
        SocialLoginScreen().apply {
            arguments = Bundle().also {
                it.putBoolean("ARGS_DEFAULT_SHOW_ERROR", showError)
            }
        }
    }
}
