/*
 * Runs the splash screen as an RxJava view model: bind routes the caller's Input streams through
 * the version checks, login and tutorial steps into the Output relays. One splashInit run is
 * shared, so its error items go to errors while its version model feeds both update checks, the
 * update link and the login button setup. Navigation onward starts on a refreshToken event or on a
 * false soft update check.
 */
package app.splash

import app.api.AccountApi
import app.api.AemContentApi
import api.ApiService
import app.api.ExtendedApi
import app.keychain.KeychainModule
import app.login.flow.AuthRepository
import app.navigation.MainRouter
import app.profile.ProfileViewModel
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import io.reactivex.rxkotlin.Observables
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import com.belvavex.clp_revamp.modules.splash.models.DataModel
import com.belvavex.clp_revamp.modules.splash.models.ForceUpdateModel
import com.belvavex.clp_revamp.modules.splash.models.ForceUpdateModelByPath
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Dependencies stay public so that step objects such as SplashStepFunction can reach them through
 * this instance.
 */
class SplashViewModel(val keychainService: KeychainModule,
                      val clpService: AccountApi,
                      val sitecoreService: ExtendedApi,
                      val aemService: AemContentApi,
                      val router: MainRouter,
                      val loginInteractorV2: AuthRepository,
                      val profileViewModel: ProfileViewModel,
                      val clpServiceV2: ApiService) : ViewModelDispatcher()  {

    /**
     * Builds a new model on each call; it seeds versionModel and replaces the fetched model when
     * SplashStepFunction recovers from a non-network error.
     */
    companion object {
        // Fallback used until the real version data is loaded or when it cannot be fetched
        fun defaultVersionModel() = ClpCheckAppVersionModel(
            DataModel(
                ForceUpdateModelByPath(
                    ForceUpdateModel(
                        "10000000",
                        "10000000",
                        "10000000",
                        "10000000",
                        "",
                        "https://play.google.com/store/apps/details?id=com.example.app",
                        true,
                        true,
                        true,
                        false,
                        false,
                        false,
                        false,
                        "01/01/2000",
                        "01/01/2000"
                    )
                )
            )
        )
    }

    /**
     * Every stream defaults to Observable.empty(), so a stream left unset completes at once and
     * its pipeline in bind never fires.
     */
    data class Input(
        var splashInit: Observable<Boolean> = Observable.empty(),
        var refreshToken: Observable<Unit> = Observable.empty(),
        var tutorialRead: Observable<Unit> = Observable.empty(),
        var tutorialLoad: Observable<out Any> = Observable.empty()
    )
    /**
     * BehaviorRelays replay their latest value to new subscribers, while errors and finish are
     * PublishRelays that deliver only events emitted after subscription.
     */
    data class Output(
        val isLoading: BehaviorRelay<Boolean>,
        val errors: PublishRelay<Throwable>,
        val isSoftUpdateRequired: BehaviorRelay<Boolean>,
        val isForceUpdateRequired: BehaviorRelay<Boolean>,
        val updateLink: BehaviorRelay<String>,
        val finish: PublishRelay<Unit>,
        val tutorialInfoList: BehaviorRelay<List<SlideShowItem>>,
        val versionModel: BehaviorRelay<ClpCheckAppVersionModel>,
        val rsaKey: BehaviorRelay<String>
    ) {
        /**
         * Returns the same relay as tutorialInfoList.
         */
        val tutorialInfo: BehaviorRelay<List<SlideShowItem>> get() = tutorialInfoList
    }

    val output: Output
    val outputs: Output get() = output

    init {
        val isLoading = BehaviorRelay.createDefault(false)
        val errors = PublishRelay.create<Throwable>()

        val isSoftUpdateRequired = BehaviorRelay.createDefault(false)
        val isForceUpdateRequired = BehaviorRelay.createDefault(false)
        val updateLink = BehaviorRelay.createDefault("")
        val finish = PublishRelay.create<Unit>()
        val tutorialInfoList = BehaviorRelay.createDefault<List<SlideShowItem>>(emptyList())
        // Seeded with defaultVersionModel so subscribers get a value before any version data
        // arrives.
        val versionModel = BehaviorRelay.createDefault(defaultVersionModel())
        // Has no default, so subscribers see nothing until a key is accepted.
        val rsaKey = BehaviorRelay.create<String>()

        output = Output(
            isLoading = isLoading,
            errors = errors,
            isSoftUpdateRequired = isSoftUpdateRequired,
            isForceUpdateRequired = isForceUpdateRequired,
            updateLink = updateLink,
            finish = finish,
            tutorialInfoList = tutorialInfoList,
            versionModel = versionModel,
            rsaKey = rsaKey
        )
    }

    /**
     * Each call subscribes again to the same relays, so a second call doubles every pipeline;
     * disposing disposeBag stops them all.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        // Used as the flatMap function, so each splashInit value starts its own run of the splash
        // flow.
        val splashFlow = SplashFlow(this)

        // share() lets the error branch and the version branch below use one SplashFlow run per
        // splashInit event instead of one run per subscriber.
        val splashInitResponse = input.splashInit.flatMap(splashFlow).share()

        // Errors of the flow (root, outage, network) go to the errors relay; the version model
        // goes on to the update checks.
        splashInitResponse
                .filter { it.isOnError }
                .map { it.error!! }
                .subscribe(OnErrorConsumer(this))
                .addTo(disposeBag)

        // Items are notifications; only the isOnNext items carry the version model.
        val versionResponse = splashInitResponse
                .filter { it.isOnNext }
                .map { it.value as ClpCheckAppVersionModel }

        // Shared because this result feeds two combineLatest pipelines as well as the navigation
        // merge below.
        val softUpateRequiredResponse = versionResponse
                .applySchedulers()
                .map(SoftUpdateCheck(this))
                .share()

        val forceUpdateRequiredResponse = versionResponse
                .applySchedulers()
                .map(ForceUpdateCheck(this))
                .share()

        // Each version model replaces the value in updateLink with the URL that
        // ForceUpdateUrlExtractor picks.
        val updateLinkDisposable = versionResponse
                .applySchedulers()
                .map(ForceUpdateUrlExtractor)
                .subscribe(output.updateLink)

        // Sets the global login button config for every version model, including the default model
        // emitted after a non-network error.
        val loginButtonDisposable = versionResponse
                .applySchedulers()
                .map(ForceUpdateItemSelector)
                .subscribe(LoginButtonConfigurer)

        // combineLatest waits until both checks have produced a value, then emits a (soft, force)
        // pair whenever either one changes.
        val softUpdateDisposable = Observables.combineLatest(softUpateRequiredResponse, forceUpdateRequiredResponse)
                .map(PairFlagFilter)
                .subscribe(output.isSoftUpdateRequired)

        // The second element is the force flag, which is forwarded to isForceUpdateRequired.
        val forceUpdateDisposable = Observables.combineLatest(softUpateRequiredResponse, forceUpdateRequiredResponse)
                .map(PairSecondSelector)
                .subscribe(ForceUpdateRequiredConsumer(this))

        //go on to next step if soft update is not required
        disposeBag.addAll(
                Observable.merge(
                        input.refreshToken,
                        softUpateRequiredResponse.filter(BooleanNotMapper)
                                .map { Unit }
                )
                .flatMap(RememberedLoginFlow(this))
                .flatMap(ConsolidationStatusLoader(this))
                .map(TutorialRouteMapper(this))
                .subscribe(RouteNavigator(this)),
                softUpdateDisposable,
                forceUpdateDisposable,
                updateLinkDisposable,
                loginButtonDisposable
        )

        //tutorial read
        input.tutorialRead
                .doOnNext(TutorialCompletedSaver(this))
                .map(SplashCompletedRouteFactory)
                .subscribe(SplashCompletedHandler(this))
                .addTo(disposeBag)

        //tutorial load
        input.tutorialLoad
            .flatMap(SlideShowLoader(this))
            .doOnNext(ErrorForwarder(this))
            .applySchedulers()
            .filter { it.isOnNext }
            .map { it.value!! }
            .subscribe(TrackWelcomeScreen(this))
            .addTo(disposeBag)
    }

    /**
     * Fetches the PII RSA key; materialize turns an error into an item, so StoreRsaKey receives
     * failures as values instead of as an error signal.
     */
    fun observeTutorialInfo(disposeBag: CompositeDisposable) {
        clpServiceV2.getPiiRsaKey()
            .materialize()
            .applySchedulers()
            .subscribe(StoreRsaKey(this))
            .addTo(disposeBag)
    }
}
