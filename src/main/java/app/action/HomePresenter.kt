package app.action

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import api.ApiService
import app.account.link.DiscoverMenuViewModel
import app.api.AemContentApi
import app.api.ExtendedApi
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.dialog.NineTuple
import app.dorrinor.LambdaConsumer
import app.dorrinor.ViewModelDispatcher
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.rx.applySchedulers
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.movein.models.AesEncryptResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import melvenor.MelveNorInteractor
import movein.MoveInViewModel

/**
 * The home page's presenter: loads the sections of the home list (menu, banners, prompts, my
 * services, alerts, articles) on every resume, the splash advertisement on the first resume, and
 * turns the taps of the home cells into navigation. Its helpers (app.action) reach its members by
 * several names; those are the aliases below.
 */
class HomePresenter(
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val melveNorInteractor: MelveNorInteractor,
    val urlProvider: ClpCommonInteractor,
    val localeManager: LanguageManager,
    val extendedApi: ExtendedApi,
    val keychain: KeychainModule,
    val refresher: ProgressOverlay,
    val aemContentApi: AemContentApi,
    val clpApi: ApiService,
    val tokenService: TokenService,
    val moveInViewModel: MoveInViewModel,
    val discoverMenuViewModel: DiscoverMenuViewModel
) : ViewModelDispatcher() {

    /** The taps and lifecycle events of one bind; what a cell leaves unset never emits. */
    class Inputs {
        var resumeEvents: Observable<Lifecycle.Event> = Observable.empty()
        var firstResume: Observable<Lifecycle.Event> = Observable.empty()
        var moveInClicks: Observable<Unit> = Observable.empty()
        var moveOutClicks: Observable<Unit> = Observable.empty()
        var moveInOutClicks: Observable<Unit> = Observable.empty()
        var addServiceClicks: Observable<Unit> = Observable.empty()
        var supportClicks: Observable<Unit> = Observable.empty()
        var velvivelClicks: Observable<Unit> = Observable.empty()
        var velvivelComponentClicks: Observable<Unit> = Observable.empty()
        var evClicks: Observable<Unit> = Observable.empty()
        var evMoveInClicks: Observable<Unit> = Observable.empty()
        var editButtonClicks: Observable<Unit> = Observable.empty()
        var viewMoreClicks: Observable<Unit> = Observable.empty()
        var privacyClicks: Observable<Unit> = Observable.empty()
        var disclaimerClicks: Observable<Unit> = Observable.empty()
        var ecoItemClicks: Observable<Any> = Observable.empty()
    }

    class Outputs {
        val sections: BehaviorRelay<List<SectionComponent>> = BehaviorRelay.createDefault(emptyList())
        val serviceList: BehaviorRelay<Pair<Boolean, List<MyServicesCaDataItem>>> = BehaviorRelay.create()
        val errors: PublishRelay<Throwable> = PublishRelay.create()
        val webViewRoute: PublishRelay<String> = PublishRelay.create()
        val openUrl: PublishRelay<String> = PublishRelay.create()
        val prompts: PublishRelay<PromptListModel> = PublishRelay.create()
        val actionEvents: PublishRelay<String> = PublishRelay.create()
        val extraActionEvents: PublishRelay<Boolean> = PublishRelay.create()
        val velvivelPoint: BehaviorRelay<String> = BehaviorRelay.create()
        val advertisingPath: PublishRelay<String> = PublishRelay.create()
        val unreadMessageStatus: PublishRelay<Unit> = PublishRelay.create()
        /** The encrypted key of an application whose progress page opens (My Services). */
        val serviceRequestError: PublishRelay<String> = PublishRelay.create()
    }

    val outputs = Outputs()

    /** The relays the helpers feed, by the names they use. */
    inner class Subjects {
        val errorsPublish get() = outputs.errors
        val error get() = outputs.errors
        val errorConsumer get() = outputs.errors
        val errorRelay get() = outputs.errors
        val listConsumer get() = outputs.sections
        val success get() = outputs.serviceList
        val servicesRelay get() = outputs.serviceList
        val promptRelay get() = outputs.prompts
        val pathConsumer get() = outputs.advertisingPath
        val aesResultPublish get() = outputs.serviceRequestError
        val saveTurnOnResultPublish get() = outputs.extraActionEvents
    }

    val subjects = Subjects()
    val callbacks get() = subjects
    val errorState get() = subjects
    val myServices get() = subjects
    val output get() = outputs

    val accountCheck get() = userInfoService
    val sessionRef get() = userInfoService
    val session get() = userInfoService
    val state get() = userInfoService
    val userInfo get() = userInfoService
    val routerRef get() = router
    val api get() = clpApi
    val aemApi get() = aemContentApi
    val alertApi get() = aemContentApi
    val tokenHolder get() = tokenService
    val owner get() = this
    val urlResolver get() = urlProvider
    val contextProvider get() = this

    fun getContext(): Context? = LocaleManager.appContext

    val popUpInteractor get() = this

    /** The home pop-up prompts, one request per prompt code the profile holds. */
    fun getPopUpMessages(promptCodes: List<String>): Observable<com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse> =
        Observable.fromIterable(promptCodes.toList()).concatMap {
            clpApi.getPromptInfo(com.belvavex.clp_revamp.modules.services.api.Bodys.GetPromptInfoRequest("HomePagePrompt", "App", it, true))
        }

    /** The user's accounts as myServicesCA last returned them. */
    @Suppress("UNCHECKED_CAST")
    fun getMyServices(): List<MyServicesCaDataItem> = userInfoService.myServices as? List<MyServicesCaDataItem> ?: emptyList()

    fun hasVelvivelAccount(): Boolean = getMyServices().any { !it.velvivelId.isNullOrEmpty() }

    fun bind(inputs: Inputs, disposeBag: CompositeDisposable) {
        // Every resume reloads the whole home list; the indicator shows while the sources load.
        inputs.resumeEvents.map { Unit }
            .doOnNext(LambdaConsumer(CompleteNotifier(this), 13))
            .flatMap(LoadAccountsPipeline(this))
            // the sources answer on io threads; the list and the indicator are the main thread's
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(LambdaConsumer(CompletionNotifier(this), 14))
            .doOnNext(LambdaConsumer(ErrorNotifier(this), 15))
            .filter { (it as Notification<*>).isOnNext }
            .map { (it as Notification<*>).value as NineTuple }
            .map(ItemListBuilder(this, disposeBag))
            .subscribe({ ListForwardFunction(this).invoke(it) }, { Log.e("HomePresenter", "sections", it) })
            .addTo(disposeBag)

        // The splash advertisement shows once, when its first item is new to this device.
        inputs.firstResume.map { Unit }
            .flatMap(LoadDatedNoticesFunction(this))
            .doOnNext(LambdaConsumer(StoreAdvertisingKeyFunction(this), 17))
            .subscribe(LambdaConsumer(NavigateAdvertisingFunction(this), 18))
            .addTo(disposeBag)

        inputs.moveInClicks.subscribe(LambdaConsumer(DiscoverMoveInHandler(this), 19)).addTo(disposeBag)
        inputs.evMoveInClicks.subscribe(LambdaConsumer(MoveInEventTracker(this, disposeBag), 20)).addTo(disposeBag)
        inputs.moveOutClicks.subscribe(LambdaConsumer(DiscoverMoveOutHandler(this), 21)).addTo(disposeBag)
        inputs.moveInOutClicks.subscribe(LambdaConsumer(DiscoverAlraVoHandler(this), 22)).addTo(disposeBag)
        inputs.addServiceClicks.subscribe(LambdaConsumer(DiscoverAddElectricityHandler(this), 23)).addTo(disposeBag)
        inputs.supportClicks.subscribe(LambdaConsumer(dashboard.ChartBinding(this), 24)).addTo(disposeBag)
        Observable.merge(inputs.velvivelClicks, inputs.velvivelComponentClicks)
            .subscribe(LambdaConsumer(dashboard.RangeSeekBarChangeListener(this), 25)).addTo(disposeBag)
        inputs.evClicks.subscribe(LambdaConsumer(DisposeOnInfoEvent(this, disposeBag), 26)).addTo(disposeBag)
        inputs.viewMoreClicks.subscribe(LambdaConsumer(MelveNorListNavigator(this), 27)).addTo(disposeBag)
        inputs.ecoItemClicks.subscribe(LambdaConsumer(MelveNorClickHandler(this), 28)).addTo(disposeBag)
        inputs.editButtonClicks.subscribe { NavigateEditDisplayNameFunction(this).invoke(it) }.addTo(disposeBag)
        inputs.privacyClicks.map(PrivacyUrlProvider.instance).map(ClpUrlLookup(this))
            .subscribe(LambdaConsumer(WebviewNavigator(this), 29)).addTo(disposeBag)
        inputs.disclaimerClicks.map(TermsUrlProvider.instance).map(ClpUrlLookup(this))
            .subscribe(LambdaConsumer(WebviewNavigator(this), 29)).addTo(disposeBag)
    }

    /** Closes a home prompt for good; a failure goes to the errors output. */
    fun closePrompt(promptCode: String, disposeBag: CompositeDisposable) {
        Observable.just(Unit)
            .flatMap(ServiceCallFunction(this, promptCode, 0))
            .subscribe { ErrorNotificationHandler(this).invoke(it as Notification<*>) }
            .addTo(disposeBag)
    }

    /** Encrypts an application's progress key; the result comes out of serviceRequestError. */
    fun aesEncrypt(value: String, disposeBag: CompositeDisposable) {
        Observable.just(Unit)
            .flatMap(ServiceCallFunction(this, value, 1))
            .doOnNext { ErrorNotificationHandler(this).invoke(it as Notification<*>) }
            .filter { (it as Notification<*>).isOnNext }
            .subscribe { AesEncryptHandler(this).invoke((it as Notification<*>).value as AesEncryptResponse) }
            .addTo(disposeBag)
    }

    /** My services list, for the home cell and the My Services tab. */
    fun fetchData(caValidCheck: Boolean): Observable<MyServicesCaResponse> =
        clpApi.getMyServicesCa(caValidCheck).applySchedulers()
            .doOnNext(MyServicesDataHandler(this))
            .doOnError { outputs.errors.accept(it) }

    /**
     * Reopens a pending application of the user: its move-in history is loaded by reference id
     * and MoveInHistoryHandler routes by statusKey. "ViewConsumption" opens the account's usage.
     */
    fun openServiceItem(item: MyServicesCaDataItem, statusKey: String, disposeBag: CompositeDisposable) {
        if (statusKey == "ViewConsumption") return router.navigateTo(MainRoute.ConsumptionContractLanding(item.caNo))
        refresher.start()
        clpApi.getMoveInHistoryByRefId(item.referenceId ?: "").applySchedulers()
            .doFinally { refresher.stop() }
            .subscribe({ response ->
                response.data?.let {
                    MoveInHistoryHandler(false, userInfoService.moveInRequest, statusKey, this, disposeBag, item).invoke(it)
                }
            }, { outputs.errors.accept(it) })
            .addTo(disposeBag)
    }

    /** Reloads the user's profile, then runs next (also when the request fails). */
    fun refreshProfile(disposeBag: CompositeDisposable, next: () -> Unit) {
        clpApi.getProfileInfo().applySchedulers()
            .doFinally { next() }
            .subscribe({ response -> response.data?.let { userInfoService.profileData = it } }, { outputs.errors.accept(it) })
            .addTo(disposeBag)
    }

    /** Opens the progress page of an application: its key is encrypted first. */
    fun navigate(progressKey: String, disposeBag: CompositeDisposable) = aesEncrypt(progressKey, disposeBag)

    fun onServiceItemClick(item: MyServicesCaDataItem, statusKey: String, disposeBag: CompositeDisposable) =
        openServiceItem(item, statusKey, disposeBag)

    /** The pending type of a reopened application, from its edge case codes. */
    fun pendingEdgeType(item: MyServicesCaDataItem): String =
        if (item.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true) "InactiveConsumptionChange" else "Normal"
}

/** The presenter as its helpers name it. */
typealias ActionHost = HomePresenter
