/*
 * Connects the settings screen's input streams to view-model actions and publishes the results
 * through the relays in state. bind reads each Input field once when it is called, so all fields
 * must be assigned before bind. Every subscription it creates ends up in the given
 * CompositeDisposable, so disposing that bag stops them all. The BehaviorRelays in state start
 * with empty lists or false, so a late subscriber always gets a value at once.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.api.AccountApi
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.common.language.LanguageManager
import app.profile.forms.Language
import app.subscriptions.ProgressOverlay as ActivityIndicator
import app.keychain.KeychainModule
import app.token.TokenService
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import melvenor.MelveNorInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * userInfoService and userInfoServiceV2 have the same type. melveNorInteractor and
 * clpCommonInteractor are plain parameters, not properties, so they are only usable during
 * construction.
 */
class SettingsViewModel(
    val apiService: AccountApi,
    val userInfoService:UserInfoService2,
    val userInfoServiceV2: UserInfoService2,
    val router: MainRouter,
    melveNorInteractor:MelveNorInteractor,
    val keychainModule: KeychainModule,
    val tokenService:TokenService,
    clpCommonInteractor: ClpCommonInteractor,
    val localeManager:LanguageManager,
    private val activityIndicator:ActivityIndicator
):ViewModelDispatcher(){
    /**
     * Reassigning a field after bind has no effect, because bind has already subscribed to the
     * earlier Observable.
     */
    data class Input constructor(
        var appSettingInit: Observable<Triple<Language,String,Boolean>> = Observable.empty(),
        var biometricSuccess:Observable<Unit> = Observable.empty(),
        var biometricBindingFail:Observable<Int> = Observable.empty(),
        var biometricBindingCancel:Observable<Unit> = Observable.empty(),
        var routeActionInSetting:Observable<Language> = Observable.empty(),
        var changeLanguage: Observable<Pair<Language, EntranceSource>> = Observable.empty(),
        var loadLanguageItem: Observable<EntranceSource> = Observable.empty(),
        var enlargeFontModeChange:Observable<Boolean> = Observable.empty(),
        var backAction: Observable<Unit> = Observable.empty()
    )

    data class Output constructor(
        val backRootAction :PublishRelay<Unit>,
        val changeLanguageAction :PublishRelay<Unit>,
        val appSettingList: BehaviorRelay<List<AppSettingItem>>,
        val biometricSwitch: BehaviorRelay<Boolean>,
        val languageList: BehaviorRelay<List<Language>>,
        val biometricFail:PublishRelay<Unit>,
        val forgetPageList: BehaviorRelay<List<AccountPageItem>>,
        val resetPasswordResult:PublishRelay<Unit>,
        val errors: PublishRelay<String>,
        val currentPasswordError: PublishRelay<String>,
        val newPasswordError: PublishRelay<String>
    )

    val state: Output = Output(
        PublishRelay.create(),
        PublishRelay.create(),
        BehaviorRelay.createDefault(emptyList()),
        BehaviorRelay.createDefault(false),
        BehaviorRelay.createDefault(emptyList()),
        PublishRelay.create(),
        BehaviorRelay.createDefault(emptyList()),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create()
    )

    /**
     * Returns a new Input in which every stream is empty.
     */
    companion object { fun SettingsInput() = Input() }

    fun bind(input: Input, disposeBag: CompositeDisposable) {
        with(state){
            with(input){
              // ActionConsumer is called with 0 before checkPasswordExist and with 1 after it, and
              // errors are forwarded before initializeOptions runs. Because this is flatMap, a
              // second appSettingInit emission can overlap a request that is still running.
              val appSettingDisposable = appSettingInit.doOnNext(ActionConsumer(activityIndicator, 0))
                  .flatMap { this@SettingsViewModel.checkPasswordExist(it) }
                  .doOnNext(ActionConsumer(activityIndicator, 1))
                  .doOnNext { this@SettingsViewModel.forwardErrorToStatus(it) }
                  .applySchedulers()
                  .subscribe { this@SettingsViewModel.initializeOptions(it) }


                biometricSuccess.subscribe {
                    this@SettingsViewModel.initGrantAccessAformality()
                    // This relies on appSettingList being non-empty when biometric success
                    // arrives. The relay starts with an empty list, first() on an empty list
                    // throws NoSuchElementException, and only the first item is passed on.
                    appSettingList.value?.first()?.let {
                        this@SettingsViewModel.updateBiometricSwitchStatus(it)
                    }
                }.addTo(disposeBag)

                // Each Int that the failure stream emits is passed unchanged to showRetryCount.
                biometricBindingFail.subscribe(this@SettingsViewModel::showRetryCount)
                    .addTo(disposeBag)
                biometricBindingCancel.subscribe {
                    this@SettingsViewModel.clearBiometricBindingStatus()
                }.addTo(disposeBag)

                enlargeFontModeChange.subscribe {
                    this@SettingsViewModel.enlargeFontModeSettingStatus(it)
                }.addTo(disposeBag)

                val routeActionDisposable = routeActionInSetting.subscribe {
                    this@SettingsViewModel.routeActionInSetting(it)
                }

                // The final subscribe ignores the item, so every notification, an error one
                // included, rebuilds the setting list and fires changeLanguageAction. The list
                // rebuild runs before the signal.
                val changeLanguageDisposable = changeLanguage.flatMap { this@SettingsViewModel.setNewLocale(it) }
                    .doOnNext { this@SettingsViewModel.forwardErrorToStatus(it) }
                    .applySchedulers()
                    .subscribe {
                        this@SettingsViewModel.setAppSettingListValue()
                        changeLanguageAction.accept(Unit)
                    }

                val loadLanguageDisposable = loadLanguageItem.subscribe {
                    // The BehaviorRelay keeps the last list, so a view that subscribes later still
                    // sees the languages for the most recent source.
                    languageList.accept(this@SettingsViewModel.languageListValue(it))
                }


                backAction.subscribe {
                    // When shouldBackToRoot is true, navigation happens here. Otherwise
                    // backRootAction is emitted for the view to handle.
                    if(this@SettingsViewModel.shouldBackToRoot()){
                        backToRoot()
                    } else {
                        backRootAction.accept(Unit)
                    }
                }.addTo(disposeBag)

                // these subscriptions go into the bag together, after the others
                disposeBag.addAll(appSettingDisposable, routeActionDisposable, changeLanguageDisposable, loadLanguageDisposable)
            }
        }

    }
}
