/*
 * Turns the login screen's button, biometric and social-login streams into navigation,
 * progress-overlay calls, analytics events and output relays. The view fills an Input, calls bind
 * or bindInputs once with a CompositeDisposable that owns every subscription, and watches Output
 * for error, layout, create-profile and notice updates. Social logins go through
 * loginWithSocialApp, and biometric login depends on credentials already stored in the keychain.
 * Both paths reach routeAfterLogin, which picks the biometric-confirm screen or Home from a
 * per-user preference and the stored biometric username.
 */
package app.login.flow

import app.analytics.events.ProfileCreationLandingEvent
import app.analytics.events.ProfileLoginLandingEvent
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import com.belvavex.clp_revamp.modules.login.models.LoginLandingNotificationResponse
import app.keychain.KeychainModule
import app.navigation.MainRouter
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers as wrapObservable
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.rx.elements
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import analytics.event.Tracking

class BiometricLoginViewModel(
    val clpServiceV2: ApiService,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val keychainService: KeychainModule,
    val loginInteractorV2: AuthRepository,
    languageManager: LanguageManager,
    val userInfoServiceV2: UserInfoService2,
    val tokenService: TokenService,
    val loginByIdViewModel: LoginByIdViewModel
) : ViewModelDispatcher() {
    /**
     * showError is a PublishRelay, so only current subscribers see an error and nothing is
     * replayed. The BehaviorRelays hand their latest value to anyone who subscribes later.
     */
    val output: Output = Output(
        showError = PublishRelay.create(),
        showErrorHandler = BehaviorRelay.create(),
        updatedLayoutType = BehaviorRelay.create(),
        updateCreteProfile = BehaviorRelay.create(),
        noticeContent = BehaviorRelay.create()
    )

    /**
     * Every stream defaults to Observable.empty(), so an input the view never assigns completes at
     * once and its handler never runs. The fields are var so the view can set them before calling
     * bind.
     */
    data class Input(
        var biometricLogin: Observable<Pair<String, String>> = Observable.empty(),
        var loginBtnAction: Observable<Unit> = Observable.empty(),
        var emailAddressBtnAction: Observable<Boolean> = Observable.empty(),
        var emailAddressLoginBtnAction: Observable<Boolean> = Observable.empty(),
        var mobileNumberBtnAction: Observable<Boolean> = Observable.empty(),
        var mobileNumberLoginBtnAction: Observable<Boolean> = Observable.empty(),
        var createProfileTv: Observable<Unit> = Observable.empty(),
        var businessLoginBtnAction: Observable<Unit> = Observable.empty(),
        var businessRegisterBtnAction: Observable<Unit> = Observable.empty(),
        var rtLoginBusinessButton: Observable<Boolean> = Observable.empty(),
        var rtLoginPersonalButton: Observable<Boolean> = Observable.empty(),
        var nrtLoginRegisterBusinessButton: Observable<Boolean> = Observable.empty(),
        var nrtLoginRegisterPersonalButton: Observable<Boolean> = Observable.empty(),
        var rtRegisterBusinessButton: Observable<Boolean> = Observable.empty(),
        var rtRegisterPersonalButton: Observable<Boolean> = Observable.empty(),
        var facebookTrigger: Observable<Pair<String, String>> = Observable.empty(),
        var weChatTrigger: Observable<Pair<String, String>> = Observable.empty(),
        var iAmSmartTrigger: Observable<Pair<String, String>> = Observable.empty()
    )

    data class Output(
        val showError: PublishRelay<Unit>,
        val showErrorHandler: BehaviorRelay<String>,
        val updatedLayoutType: BehaviorRelay<Int>,
        val updateCreteProfile: BehaviorRelay<String>,
        val noticeContent: BehaviorRelay<String>,
        val passwordlessNotification: BehaviorRelay<LoginLandingNotificationResponse.Item> = BehaviorRelay.create()
    ) {
        // errorCode, authCode and errorConsumer all return the same showErrorHandler relay. A
        // value accepted through one is seen by subscribers of the other two.
        val errorCode: BehaviorRelay<String> get() = showErrorHandler
        val authCode: BehaviorRelay<String> get() = showErrorHandler
        val errorConsumer: BehaviorRelay<String> get() = showErrorHandler
        // "true" opens the create-profile panel, "false" closes it.
        val createProfileSwitch: BehaviorRelay<String> get() = updateCreteProfile
        // falseSignal and createProfileSwitch are the same updateCreteProfile relay, so the two
        // names share one latest value.
        val falseSignal: BehaviorRelay<String> get() = updateCreteProfile
    }

    /**
     * Every subscription is added to the caller's disposeBag. Calling this twice with live inputs
     * subscribes every handler twice, and disposing the bag ends them all.
     */
    fun bindInputs(input: BiometricLoginViewModel.Input, disposeBag: CompositeDisposable) {
        // if existing username with biometric key stored
        (keychainService as KeychainModuleUtils).getCredentials("BiometricBindingKey").let {
            // The stored-credential check runs only once, at bind time. If "BiometricBindingKey"
            // holds nothing, biometricLogin is never subscribed and biometric prompts do nothing.
            // The cast requires the injected keychain to be a KeychainModuleUtils.
            if (it.isSuccess) {
                // The overlay is acquired for each biometric attempt. It is released for anything
                // that is not an onNext Notification, including values that are no Notification at
                // all, because the safe cast yields null and null != true. Completion
                // notifications are then filtered out, so onSuccessfulLogin gets successes, errors
                // and plain values.
                input.biometricLogin
                    .doOnNext { activityIndicator.acquire() }
                    .flatMap { pair -> BiometricLoginAction(this, it).invoke(pair) as Observable<*> }
                    .doOnNext { if ((it as? io.reactivex.Notification<*>)?.isOnNext != true) activityIndicator.release() }
                    .filter { (it as? io.reactivex.Notification<*>)?.isOnComplete != true }
                    .subscribe { onSuccessfulLogin(it) }
                    .addTo(disposeBag)
            }
        }

        // The personal and business "rt" buttons share SwitchingConsumer with the same argument 3
        // and differ only in the wrapped handler. The remaining inputs go straight to their own
        // handler objects.
        input.rtLoginPersonalButton
            .subscribe(SwitchingConsumer(ResidentialLoginHandler(this), 3))
            .addTo(disposeBag)

        input.nrtLoginRegisterPersonalButton
            .subscribe(SwitchingConsumer(ResidentialFlagLoginHandler(this), 3))
            .addTo(disposeBag)

        input.rtRegisterPersonalButton
            .subscribe(SwitchingConsumer(ResidentialNavigateLoginHandler(this), 3))
            .addTo(disposeBag)


        input.rtLoginBusinessButton
            .subscribe(SwitchingConsumer(BusinessLoginHandler(this), 3))
            .addTo(disposeBag)

        input.nrtLoginRegisterBusinessButton
            .subscribe(SelectedProfileTypeHandler(this))
            .addTo(disposeBag)

        input.rtRegisterBusinessButton
            .subscribe(SelectedProfileTypeRetryHandler(this))
            .addTo(disposeBag)

        input.businessLoginBtnAction
            .subscribe(LoginButtonClickHandler(this))
            .addTo(disposeBag)

        input.businessRegisterBtnAction
            .subscribeBy(
                onNext = RegisterVerifyNavigator(this)
            ).addTo(disposeBag)

        input.createProfileTv
            .subscribe(CreateProfileSwitchHandler(this))
            .addTo(disposeBag)

        input.mobileNumberBtnAction
            .subscribe(ProfileSetupHandler(this))
            .addTo(disposeBag)

        input.mobileNumberLoginBtnAction
            .subscribe(OtpLoginSuccessHandler(this))
            .addTo(disposeBag)

        input.emailAddressBtnAction
            .subscribe(NavigateToSetUpProfile(this))
            .addTo(disposeBag)

        input.emailAddressLoginBtnAction
            .subscribe(NavigateToEmailLogin(this))
            .addTo(disposeBag)

        input.loginBtnAction
            .subscribe(EmitFalseSignal(this))
            .addTo(disposeBag)

        input.facebookTrigger
            .subscribeBy(
                onNext = SocialLoginFacebook(this, disposeBag)
            ).addTo(disposeBag)


        input.weChatTrigger
            .subscribeBy(
                onNext = SocialLoginWechat(this, disposeBag)
            ).addTo(disposeBag)

        input.iAmSmartTrigger
            .subscribeBy(
                onNext = SocialLoginIamSmart(this, disposeBag)
            ).addTo(disposeBag)
    }

    /**
     * showError is a PublishRelay, so the error is lost if no view is subscribed when this runs.
     */
    private fun handleErrorMessage() {
        output.showError.accept(Unit)
    }

    /**
     * Progress is shown, then the social call runs. A failure goes to SocialLoginNavigator through
     * LoginPairOrErrorHandler; an answer goes to SocialLoginHandler, which saves the session.
     */
    fun loginWithSocialApp(socialAppName: String, code: String, disposeBag: CompositeDisposable) {
        // Each call builds a new chain and adds it to the given bag, so repeated taps stack
        // subscriptions in that bag. materialize() turns a failed request into a Notification so
        // it reaches the handlers instead of ending the stream. The overlay is released on error
        // or completion, not on the answer itself.
        Observable.just(Unit).doOnNext { activityIndicator.acquire() }
            .flatMap {
                clpServiceV2.loginBySocial(Bodys.LoginSocialRequestBody(socialAppName, code)).wrapObservable().materialize()
            }
            .doOnNext { if (!it.isOnNext) activityIndicator.release() }
            .doOnNext { LoginPairOrErrorHandler(this, 1).invoke(it) }
            .elements()
            .subscribeBy(onNext = SocialLoginHandler(this, disposeBag))
            .addTo(disposeBag)
    }

    //  biometric login
    private fun clearBiometricBinding(token: String) {
        // Credentials are cleared only when the keychain is a KeychainModuleUtils; any other
        // implementation is left untouched.
        when (keychainService) {
            is KeychainModuleUtils -> {
                keychainService.clearCredentials("BiometricBindingKey")
            }
        }
    }

    // === handle biometric login
    private fun onSuccessfulLogin(result: Any) {
        // A failed refresh or profile load arrives as an error notification.
        if ((result as? io.reactivex.Notification<*>)?.isOnError == true) handleErrorMessage() else routeAfterLogin()
    }

    /**
     * Chooses the screen after a login. For uid "u1" the preference key is
     * "BiometricConfirmNotShowKeyu1". When profileData is null, Kotlin string concatenation gives
     * "BiometricConfirmNotShowKeynull". A missing or non-Boolean preference counts as false.
     */
    fun routeAfterLogin() {
        val uid = userInfoServiceV2.profileData?.uid
        val shouldNotShowBiometricConfirmKey = "BiometricConfirmNotShowKey" + uid
        val shouldNotShowBiometricConfirm =
            (keychainService as KeychainModuleUtils).getPreference(
                shouldNotShowBiometricConfirmKey
            ) as? Boolean ?: false
        // if user hasn't activate biometric in account, then ask them to activate
        keychainService
            .getCredentials("BiometricBindingKey")
            .also {
                // Example: the preference is unset, the stored biometric username is "u1" and the
                // current uid is "u2", so the confirm screen opens. With a matching username, or
                // with the preference true, the user goes to Home.
                if (!shouldNotShowBiometricConfirm && it.username != uid) {
                    router.navigateTo(MainRoute.BiometricConfirm())
                } else {
                    router.navigateTo(MainRoute.Home())
                }
            }
    }

    // === function support social login
    private class SocialLoginFacebook(
        private val i: BiometricLoginViewModel,
        private val disposeBag: CompositeDisposable
    ) : (Pair<String, String>) -> Unit {
        /**
         * The first element of the pair is passed as the social app name and the second as the
         * code.
         */
        override fun invoke(t: Pair<String, String>) {
            i.loginWithSocialApp(t.first, t.second, disposeBag)
        }
    }

    /**
     * Behaves the same as SocialLoginFacebook; only the trigger it is attached to differs.
     */
    private class SocialLoginWechat(
        private val i: BiometricLoginViewModel,
        private val disposeBag: CompositeDisposable
    ) : (Pair<String, String>) -> Unit {
        /**
         * The pair's first element is the app name and its second the code, exactly as for
         * Facebook.
         */
        override fun invoke(t: Pair<String, String>) {
            i.loginWithSocialApp(t.first, t.second, disposeBag)
        }
    }

    /**
     * Same as the other two social handlers; it captures the bind-time bag, so its login chains
     * share that bag's lifetime.
     */
    private class SocialLoginIamSmart(
        private val i: BiometricLoginViewModel,
        private val disposeBag: CompositeDisposable
    ) : (Pair<String, String>) -> Unit {
        /**
         * The pair is unpacked in the same order as in the other social handlers.
         */
        override fun invoke(t: Pair<String, String>) {
            i.loginWithSocialApp(t.first, t.second, disposeBag)
        }
    }

    /**
     * These are read-only aliases that return the same constructor instances, not copies.
     */
    val clpService: ApiService get() = clpServiceV2
    val loading: ProgressOverlay get() = activityIndicator

    /**
     * This is an alias of bindInputs, so the once-per-bag rule above applies to it too.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) = bindInputs(input, disposeBag)

    /** Loads the landing page notice (AEM passwordlessNotification) in the current language. */
    fun loadPasswordlessNotification(disposeBag: CompositeDisposable) {
        // Observable.just(Unit) starts exactly one fetch per call. The cast to a Notification
        // stream is unchecked, so LocaleLabelsFetcher must return notifications of that type, or
        // it fails at use.
        Observable.just(Unit)
            .flatMap { LocaleLabelsFetcher(this).invoke(it) as Observable<io.reactivex.Notification<LoginLandingNotificationResponse>> }
            .elements()
            .subscribeBy(onNext = PasswordlessNotificationMapper(this))
            .addTo(disposeBag)
    }
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    val keychainModule: KeychainModule get() = keychainService
    val loginInteractor: AuthRepository get() = loginInteractorV2

    /**
     * The instance wrapper passes isBusiness as the selector, so true records the login-landing
     * event and false the creation-landing event.
     */
    fun trackSelectProfileType(isBusiness: Boolean, categoryName: String, eventName: String) =
        trackSelectProfileType(this, isBusiness, categoryName, eventName)

    fun trackDirectProfileCreate(isPhone: Boolean) = trackDirectProfileCreate(this, isPhone)

    // === analytics events
    companion object {
        // Sends a single "select_profile_type" event with root_auth and root_method unchanged.
        // isLogin decides whether it is a ProfileLoginLandingEvent or a
        // ProfileCreationLandingEvent.
        @JvmStatic
        fun trackSelectProfileType(iCreate: BiometricLoginViewModel, isLogin: Boolean, root_auth: String, root_method: String) {
            if (isLogin) {
                Tracking.track(ProfileLoginLandingEvent("select_profile_type", root_auth, root_method))
            } else {
                Tracking.track(
                    ProfileCreationLandingEvent("select_profile_type", root_auth, root_method)
                )
            }
        }

        // Example: isPhone = true sends "direct_profile_create" with the first fixed code and the
        // label "Mobile number". false sends the second code with "Email address".
        @JvmStatic
        fun trackDirectProfileCreate(iCreate: BiometricLoginViewModel, isPhone: Boolean) {
            Tracking.track(
                ProfileCreationLandingEvent("direct_profile_create",
                    (if (isPhone) "xSAV7h" else "xtbV7h"),
                    (if (isPhone) "Mobile number" else "Email address"))
            )
        }
    }
}
