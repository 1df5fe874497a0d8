/*
 * Drives the profile screen. bindInput subscribes each ProfileInput stream to navigation, logout
 * or URL handling, and results reach the view through the relays in output. Every subscription
 * goes into the caller's CompositeDisposable, so disposing it stops them all, and a second
 * bindInput call on a live bag adds a second set. loadInitialData separately fetches autopay info
 * behind the progress overlay, and clearSession wipes credentials, tokens and cached user data.
 */
package app.profile

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.common.language.LanguageManager
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.profile.forms.ProfileAction
import app.relay.ErrorRelay
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.jakewharton.rxrelay2.PublishRelay
import app.relay.StateRelay
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import melvenor.MelveNorInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * userInfoService and userInfoServiceV2 share the type UserInfoService2; clearSession calls
 * clearUserInfo on the first and clearCache on the second.
 */
class ProfileViewModel(
    private val apiService: AccountApi,
    val apiServiceV2: ApiService,
    private val userInfoService: UserInfoService2,
    val userInfoServiceV2: UserInfoService2,
    val router: MainRouter,
    melveNorInteractor: MelveNorInteractor,
    private val keychainModule: KeychainModule,
    val tokenService: TokenService,
    val clpCommonInteractor: ClpCommonInteractor,
    val activityIndicator: ProgressOverlay,
    localeManager: LanguageManager
) : ViewModelDispatcher() {

    companion object

    /**
     * Every stream defaults to Observable.empty(), so an input the caller leaves unset completes
     * at once and its subscription in bindInput does nothing.
     */
    data class ProfileInput(
        val loadApis: Observable<Unit> = Observable.empty(),
        var clickEcoPoints: Observable<Unit> = Observable.empty(),
        var profileAction: Observable<ProfileAction> = Observable.empty(),
        var showQRCodePage: Observable<Unit> = Observable.empty(),
        var activityLogInit: Observable<Unit> = Observable.empty(),
        var logout: Observable<Unit> = Observable.empty(),
        var clickDisclaimer: Observable<Unit> = Observable.empty(),
        var clickPrivacyPolicy: Observable<Unit> = Observable.empty(),
        var backRootAction: Observable<Unit> = Observable.empty()
    )


    /**
     * The constructor relays are supplied by the output property below; the body adds two relays
     * of its own and two aliases.
     */
    data class Output(
        val backRootAction: StateRelay<Unit>,
        val selectedAccountName: StateRelay<String>,
        val isLoading: StateRelay<Boolean>,
        val errors: ErrorRelay<Throwable>,
        val profileList: StateRelay<List<Any>>,
        val qrCode: StateRelay<List<Any>>,
        val appSettingList: StateRelay<List<Any>>,
        val activityLogList: StateRelay<List<Any>>,
        val pageContent: StateRelay<List<Any>>,
        val velvivelPoint: StateRelay<String>,
        val inAppBrowser: StateRelay<String>,
        val caList: StateRelay<List<CasItem>>
    ) {
        val contractAccounts: StateRelay<List<Any>> = StateRelay.createDefault(emptyList())
        /**
         * A PublishRelay keeps no value, so only subscribers present at the moment of an emission
         * receive it.
         */
        val screenEvents: PublishRelay<Unit> = PublishRelay.create()
        /**
         * sectionsChanged and webviewEvents are getters returning profileList and inAppBrowser, so
         * they are the same relays under other names; URLs pushed to inAppBrowser also appear on
         * webviewEvents.
         */
        val sectionsChanged: StateRelay<List<Any>> get() = profileList
        val webviewEvents: StateRelay<String> get() = inAppBrowser
    }

    /**
     * Lists start empty and isLoading starts false. backRootAction, velvivelPoint, inAppBrowser and
     * caList are created with no initial value.
     */
    val output = Output(
        backRootAction = StateRelay.create(),
        selectedAccountName = StateRelay.createDefault(""),
        isLoading = StateRelay.createDefault(false),
        errors = ErrorRelay.create(),
        profileList = StateRelay.createDefault(emptyList()),
        qrCode = StateRelay.createDefault(emptyList()),
        appSettingList = StateRelay.createDefault(emptyList()),
        activityLogList = StateRelay.createDefault(emptyList()),
        pageContent = StateRelay.createDefault(emptyList()),
        velvivelPoint = StateRelay.create(),
        inAppBrowser = StateRelay.create(),
        caList = StateRelay.create()
    )

    fun bindInput(input: ProfileInput, disposeBag: CompositeDisposable) {
        // Not added to the bag here but at the end with qrCodeDisposable; ProfileMenuSelectLambda
        // also receives disposeBag itself.
        val profileActionDisposable = input.profileAction.subscribe(ProfileMenuSelectLambda(this, disposeBag))

        input.clickEcoPoints
            .subscribe(MelveNorNavigator(this))
            .addTo(disposeBag)

        //QrCode
        val qrCodeDisposable = input.showQRCodePage
            .subscribe {
                // As with clickEcoPoints, the emitted value is ignored and every emission opens
                // the QR code page.
                router.navigateTo(MainRoute.QrCode())
            }

        // Each logout emission goes to ActionConsumer with kind 23, wrapping a NavigateHomeHandler
        // given this view model and the bag.
        input.logout.subscribe(ActionConsumer(NavigateHomeHandler(this, disposeBag), 23)).addTo(disposeBag)

        // The disclaimer value goes through TermsUrlProvider and getClpUrl, and the resulting URL
        // is pushed to inAppBrowser for the view.
        input.clickDisclaimer.map { TermsUrlProvider(it) }.map { clpCommonInteractor.getClpUrl(it) }
            .subscribe(output.inAppBrowser)
            .addTo(disposeBag)
        // A null from PrivacyPolicyUrlLambda is replaced before getClpUrl, because an RxJava 2 map
        // may not emit null and would end the stream with an error.
        input.clickPrivacyPolicy.map { PrivacyPolicyUrlLambda(it) ?: "" }.map { clpCommonInteractor.getClpUrl(it) }
            .subscribe(output.inAppBrowser)
            .addTo(disposeBag)

        // The emitted value is ignored; each emission clears the router's back stack.
        input.backRootAction.subscribe {
            router.clearBackStack()
        }.addTo(disposeBag)


        // Both disposables were created without addTo above, so adding them here ties them to the
        // same bag as the other bindings.
        disposeBag.addAll(
            profileActionDisposable,
            qrCodeDisposable
        )
    }

    // Drops the remembered login, the tokens and all cached user data.
    fun clearSession() {
        (keychainModule as KeychainModuleUtils).clearCredentials("RememberLoginKey")
        // All three tokens are nulled together, so no token survives once the remembered
        // credentials are gone.
        tokenService.accessToken = null
        tokenService.idToken = null
        tokenService.refreshToken = null
        userInfoService.clearUserInfo()
        userInfoServiceV2.clearCache()
        ActivityLogUtils.removeX523Time()
    }

    /**
     * Fetches autopay info once and stores its eligibility in userInfoServiceV2, which is why
     * onNext is empty. doFinally hides the overlay on completion, error or dispose.
     */
    // The interactor has no service of its own: the autopay info comes from this view model's ApiService.
    private fun ClpCommonInteractor.loadAutoPayInfo() = apiServiceV2.getAutoPayInfo()

    /**
     * Observable.just(1) is only a one-shot trigger whose value flatMap discards. acquire runs
     * before the request starts and release runs in doFinally, so each call holds the overlay for
     * exactly one request. Errors are pushed to output.errors instead of crashing the subscriber.
     */
    fun loadInitialData(disposeBag: CompositeDisposable) {
        // the loading overlay stays visible until the request finishes
        Observable.just(1)
            .doOnNext { activityIndicator.acquire() }
            .flatMap { clpCommonInteractor.loadAutoPayInfo() }
            .doOnNext { response ->
                response.response.let {
                    // response.response may be null; let runs without a null check, so in that
                    // case both arguments passed are null.
                    userInfoServiceV2.updateEligibilityInfo(it?.autoPay, it?.autoPaymentOptions)
                }
            }
            .doFinally { activityIndicator.release() }
            .applySchedulers()
            .subscribeBy(
                onNext = {
                },
                onError = { output.errors.accept(it) }
            ).addTo(disposeBag)
    }

}
