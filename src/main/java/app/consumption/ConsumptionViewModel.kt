/*
 * Loads a customer's billing accounts, consumption figures and eco feed articles, and publishes
 * them through relays that the consumption screens subscribe to. A screen passes its event streams
 * in via bindInput. A load event then fetches the account list, picks the current account, and
 * fetches that account's consumption info, from which an AMI status and type are derived.
 * CacheData remembers the chosen account index across reloads, so a later account list reselects
 * the same position. Output relays are shared by several alias names, so a subscriber reached
 * through any alias sees the same events.
 */
package app.consumption

import androidx.core.text.HtmlCompat
import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.consumption.components.ConsumptionViewMode
import app.rx.RxUtils.applyIoSchedulers
import app.rx.applySchedulers
import app.rx.disposedBy
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionAMITypeModel
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionDataDownloadOptionModel
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionRateCategoryResponse
import com.belvavex.clp_revamp.modules.consumption.models.ProjectedConsumption
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Only the arrival of an item of this type matters to bindInput; its three values are never read
 * there.
 */
typealias HistoryDataType = Triple<ConsumptionHistoryViewModel, SavingViewModel, String>

/**
 * The constructor's keychainModule is accepted but not kept as a property, so it is not reachable
 * from the methods below.
 */
class ConsumptionViewModel(
    val apiServiceV2: ApiService,
    val aemService: AemContentApi,
    val activityIndicator: ProgressOverlay,
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
    keychainModule: KeychainModule
) : ViewModelDispatcher() {

    // Mutable state that outlives one account-list response; selectAccountIndex starts at -1,
    // which handleAccountList treats as no cached choice.
    data class CacheData(
        var selectAccountIndex: Int,
        var selectDownloadIndex: Int
    ) {
        // The landing handlers' names for the selected account's index.
        var index: Int
            get() = selectAccountIndex
            set(value) { selectAccountIndex = value }
        /**
         * Same storage as index and selectAccountIndex, so writing any of the three names changes
         * the other two.
         */
        var selectedIndex: Int
            get() = selectAccountIndex
            set(value) { selectAccountIndex = value }
    }

    /** The download spinner's state as the landing handlers read it. */
    class DownloadState(private val cache: CacheData) {
        /**
         * Read live from the cache on each access, so a DownloadState taken earlier still reflects
         * later changes to selectDownloadIndex.
         */
        val selectedIndex: Int get() = cache.selectDownloadIndex
    }

    // Each stream defaults to empty, so a screen can bind only the events it produces; the unused
    // ones never emit.
    data class Input(
        var loadData: Observable<HistoryDataType> = Observable.empty(),
        val selectAccount: Observable<BillingAccountModel> = Observable.empty(),
        var downloadDataOptions: Observable<MutableList<ConsumptionDataDownloadOptionModel>> = Observable.empty(),
        val selectDownloadOption: Observable<ConsumptionDataDownloadOptionModel> = Observable.empty()
    )

    // Behavior relays replay their latest value to new subscribers, while the Publish relays
    // (updateMelveNor, errors, amiStatus) deliver only events sent after subscribing.
    data class Output(
        val accountList: BehaviorRelay<List<BillingAccountModel>>,
        val downloadDataOptions: BehaviorRelay<MutableList<ConsumptionDataDownloadOptionModel>>,
        val selectedAccount: BehaviorRelay<Pair<BillingAccountModel, Boolean>>,
        val updateMelveNor: PublishRelay<Unit>,
        val currentLoginCAInfo: BehaviorRelay<BillingAccountModel>,
        val selectedDownloadDataOption: BehaviorRelay<ConsumptionDataDownloadOptionModel>,
        val projectedConsumption: BehaviorRelay<ProjectedConsumption>,
        val amiTypeModel: BehaviorRelay<ConsumptionAMITypeModel>,
        val consumptionNoteContent: BehaviorRelay<String>,
        val showNote: BehaviorRelay<String>,
        val errors: PublishRelay<String>,
        val amiStatus: PublishRelay<Boolean?>,
        val melveNorData: BehaviorRelay<List<MelveNorArticleList>>,
        val consumptionRateCategoryInfo: BehaviorRelay<Pair<ConsumptionViewMode, List<Any?>>>,
        val contractList: BehaviorRelay<List<ConsumptionContract>>,
        val isUpdateSelectedAccount: BehaviorRelay<Boolean>
    ) {
        // Names the landing screen and its handlers subscribe to.
        val toggles get() = amiStatus
        val downloadOptions get() = downloadDataOptions
        val amiType get() = amiTypeModel
        val summary get() = projectedConsumption
        val melveNorItems get() = melveNorData
        val contractAccounts get() = contractList
        val accounts get() = accountList
        val selectedPair get() = selectedAccount
        val accountSelected get() = selectedAccount
        val downloadOption get() = selectedDownloadDataOption
        /** The projected-consumption notes as bullet lines (the landing screen's two note lists). */
        val details: Observable<List<String>>
            get() = consumptionNoteContent.map { html ->
                Regex("\n").split(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)).filter { it.isNotEmpty() }
            }
        /**
         * updates, rateCategory and modeAndEmpty are one relay, filled only by fetchRateCategory.
         */
        val updates get() = consumptionRateCategoryInfo
        val rateCategory get() = consumptionRateCategoryInfo
        val modeAndEmpty get() = consumptionRateCategoryInfo
        /** Failures themselves (the landing's error handlers read the error, not only its message). */
        val error: PublishRelay<Throwable> = PublishRelay.create()
        /** A note link the user tapped (the URL to open). */
        val actions get() = showNote
        // The contract landing screen's names: its error page flag, list updates, and whether
        // account selections are acted on (set once the screen is bound).
        val showErrorScreen: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        val contractListUpdates get() = isUpdateSelectedAccount
        val isActive: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    }

    // Arguments are positional and must stay in the order of Output's parameters; a swap between
    // two Behavior relays would still compile if their generic types matched, so the order is not
    // checked for those.
    val output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        PublishRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create()
    )
    // outputs and accountUi are alternative names for the single output instance.
    val outputs get() = output
    val accountUi get() = output
    val cacheData = CacheData(
        selectAccountIndex = -1,
        selectDownloadIndex = 0
    )
    // downloadState builds a new wrapper on every access, but each wrapper reads the same
    // cacheData.
    val selection get() = cacheData
    val downloadState get() = DownloadState(cacheData)

    // Every subscription is added to disposeBag, so disposing it stops both the input handlers and
    // any consumption fetch they started.
    fun bindInput(input: Input, disposeBag: CompositeDisposable) {
        input.loadData.subscribeBy(onNext = { loadHistory(disposeBag) }).disposedBy(disposeBag)
        input.selectAccount.subscribeBy(onNext = { selectAccount(it) }).disposedBy(disposeBag)
        input.downloadDataOptions.subscribeBy(onNext = { output.downloadDataOptions.accept(it) }).disposedBy(disposeBag)
        input.selectDownloadOption.subscribeBy(onNext = { output.selectedDownloadDataOption.accept(it) }).disposedBy(disposeBag)

        // handleAccountList emits its selections with false and returns its own fetch, so this
        // check keeps one fetch per selection rather than two.
        output.selectedAccount.subscribe { pair ->
            // Only an account picked by the user triggers a new fetch here
            if (pair.second) {
                // An account with a null ca is fetched with an empty CA number.
                fetchConsumptionInfo(pair.first.ca ?: "").subscribe().disposedBy(disposeBag)
            }
        }.disposedBy(disposeBag)
    }

    /** The contract landing screen's inputs (it binds none besides its lifecycle). */
    class Inputs

    // Only marks the contract screen as bound; the inputs and disposeBag parameters are not used.
    fun bind(inputs: Inputs, disposeBag: CompositeDisposable) {
        output.isActive.accept(true)
    }

    /** The consumption accounts; with activityTracking the progress overlay shows meanwhile. */
    fun loadAccounts(activityTracking: Boolean): Observable<List<BillingAccountModel>> =
        Observable.just("").doOnNext { if (activityTracking) activityIndicator.activityDidStart() }
            .flatMap { ESCErrorManage.fetch(apiServiceV2.createGetAccountsService()) }
            .map { it.data?.caList ?: emptyList() }
            .doOnError { output.errors.accept(it.message ?: "") }
            .onErrorReturnItem(emptyList())
            .doFinally { if (activityTracking) activityIndicator.activityDidFinish() }
            .applySchedulers()

    // loadingIndicator and repository expose the overlay and this view model under other names.
    val loadingIndicator get() = activityIndicator
    val repository get() = this

    /** The contracts of a bulk account. */
    fun fetchContracts(ca: String) = apiServiceV2.getContractList(ca)

    // Public entry point so other screens can filter and publish a page list they already hold.
    fun handleMelveNorList(pageList: MelveNorPageModelList?) = handleMelveNor(pageList)

    /** Whether accounts with a parent CA open the contract landing (the login account is a parent). */
    fun isParentCaEnabled(): Boolean = isParentAccount()

    // The JVM getter name is changed so it does not clash with the isParentAccount() function's
    // signature.
    @get:JvmName("parentAccountValue")
    val isParentAccount: Boolean get() = isParentAccount()

    // Before any account list has published the login account, current is null, the flag becomes
    // "" and the result is false.
    fun isParentAccount(): Boolean {
        val current = output.currentLoginCAInfo.value
        val parentCa = current?.parentCa ?: ""
        val parentAccountFlag = current?.parentAccountFlag ?: ""
        // Example: parentCa "" with flag "X" gives true, while parentCa "123" with flag "X" gives
        // false.
        return parentCa.isEmpty() && parentAccountFlag == "X"
    }

    // The account load and the feed load run independently; either can finish first.
    private fun loadHistory(disposeBag: CompositeDisposable) {
        fetchAccounts(true).subscribe().disposedBy(disposeBag)
        fetchMelveNor().subscribe { handleMelveNor(it) }.disposedBy(disposeBag)
    }

    // If the model is not in the published list, or no list is cached yet, the index becomes -1,
    // so the next reload falls back to the first account.
    private fun selectAccount(caAccount: BillingAccountModel) {
        cacheData.selectAccountIndex = output.accountList.value?.indexOf(caAccount) ?: -1
        output.selectedAccount.accept(Pair(caAccount, true))
    }

    // The mode is always BT_LPT here. applySchedulers comes before the error fallback, so a
    // failure yields one empty response and publishes nothing to the rate category relay.
    fun fetchRateCategory(caNumber: String): Observable<ConsumptionRateCategoryResponse> {
        return Observable.just(caNumber).flatMap {
            ESCErrorManage.fetch(
                serviceProvider = apiServiceV2.createGetConsumptionCategoryService(caNumber = it)
            )
        }.doOnNext {
            // A response with null data still publishes, with an empty list.
            output.consumptionRateCategoryInfo.accept(Pair(ConsumptionViewMode.BT_LPT, it.data ?: emptyList()))
        }.applySchedulers().onErrorReturnItem(ConsumptionRateCategoryResponse())
    }

    // There is no scheduler call in this chain; the consumption fetch returned by
    // handleAccountList applies its own.
    private fun fetchAccounts(activityTracking: Boolean): Observable<ConsumptionInfoResponse> {
        // Used both when the request fails and when it succeeds with null data. In either case
        // handleAccountList gets a list-free response whose code comes from
        // ErrorCode.ServiceError.
        val fallback = BillingAccountListResponse(
            ErrorCode.ServiceError.code.toInt(),
            BillingAccountListData(caList = mutableListOf()),
            ""
        )
        return Observable.just("").doOnNext {
            if (activityTracking) {
                this.activityIndicator.activityDidStart()
            }
        }.flatMap {
            ESCErrorManage.fetch(
                serviceProvider = apiServiceV2.createGetAccountsService()
            )
        }.doOnError {
            // On failure the overlay is finished here and again in the flatMap below, because
            // onErrorReturn turns the error into the fallback item.
            this.activityIndicator.activityDidFinish()
            this.output.errors.accept(it.message ?: "")
        }.onErrorReturn {
            fallback
        }.flatMap { response ->
            this.activityIndicator.activityDidFinish()
            // Passing "" as ca makes handleAccountList choose the cached index or the first
            // account.
            handleAccountList(response.takeIf { it.data != null } ?: fallback, "")
        }.doOnError {
            this.activityIndicator.activityDidFinish()
        }
    }

    // Loads the eco feed pages of the consumption screen
    fun fetchMelveNor(): Observable<MelveNorPageModelList> {
        // materialize turns an error into a notification with no value, which is then dropped. A
        // failed fetch therefore completes without items, and handleMelveNor is not called.
        return applyIoSchedulers(
            fetchPageContent(aemService, LocaleManager.currentLanguage, "consumption")
        ).materialize().flatMap { notification ->
            notification.value?.let { Observable.just(it) } ?: Observable.empty()
        }.onErrorReturnItem(MelveNorPageModelList(emptyList()))
    }

    // Errors are swallowed into an empty response, so a failed fetch emits one item and the
    // projected, AMI and status relays keep their previous values.
    private fun fetchConsumptionInfo(caNumber: String): Observable<ConsumptionInfoResponse> {
        return Observable.just(caNumber).flatMap {
            ESCErrorManage.fetch(
                serviceProvider = this.apiServiceV2.createGetConsumerInfoService(
                    caNumber = it
                )
            )
        }.applySchedulers().doOnNext { response ->
            val consumption = response.data
            if (consumption != null) {
                output.projectedConsumption.accept(consumption)
                output.amiTypeModel.accept(this.buildAmiType(consumption))
            }
        }.onErrorReturnItem(ConsumptionInfoResponse())
    }

    // Besides returning the type, this pushes the AMI flag to amiStatus, with a null flag sent as
    // false, each time it runs.
    fun buildAmiType(consumption: ProjectedConsumption): ConsumptionAMITypeModel {
        val model = ConsumptionAMITypeModel("", "")
        output.amiStatus.accept(consumption.amiFlag ?: false)
        if (consumption.amiFlag == true) {
            // For AMI accounts, missing data outranks any alert, so the high-consumption type is
            // only reachable when there is enough data.
            if (isNotEnoughData(consumption)) {
                model.type = "ami_not_enough_data"
            } else {
                // An alert of type "P" with status "A" marks high consumption
                consumption.alert?.firstOrNull { it.alertType == "P" && it.status == "A" }?.let { alert ->
                    model.type = "ami_high_consumption"
                    // Only the first alert matching type "P" with status "A" is used; later
                    // matching alerts are ignored.
                    val percentage = alert.percentage
                    model.percent = if (percentage.isNullOrEmpty()) {
                        ""
                    } else {
                        // Leading zeros are dropped, so "012" becomes "12". Text that is not an
                        // integer, such as "12.5", is kept as it is.
                        percentage.toIntOrNull()?.toString() ?: percentage
                    }
                }
                // Reached when no matching alert exists, so the type stays empty only until this
                // fallback sets it.
                if (model.type.isEmpty()) {
                    model.type = "ami_normal"
                }
            }
        } else if (isNotEnoughData(consumption)) {
            model.type = "non_ami_not_enough_data"
        } else {
            model.type = "non_ami_normal"
        }
        return model
    }

    // Publishes the accounts and selects the given CA, else the cached or the first one
    fun handleAccountList(
        response: BillingAccountListResponse,
        ca: String
    ): Observable<ConsumptionInfoResponse> {
        // Stays empty when no account is selected, so the caller's flatMap then completes without
        // a consumption response.
        var element: Observable<ConsumptionInfoResponse> = Observable.empty()
        // Any other code, including the fallback built in fetchAccounts, clears the account list
        // and leaves the current selection untouched.
        if (response.code == 200) {
            val caList = response.data?.caList
            if (caList != null) {
                // The login account is published only if it appears in this list; otherwise
                // currentLoginCAInfo keeps any earlier value.
                val loginAccounts = caList.filter { it.ca == userInfoServiceV2.getLoginCa() }
                if (loginAccounts.isNotEmpty()) {
                    output.currentLoginCAInfo.accept(loginAccounts.first())
                }
                output.accountList.accept(caList)
                // A given CA that is not in the list selects nothing and fetches nothing.
                if (ca.length > 0) {
                    val matchedAccounts = caList.filter { it.ca == ca }
                    if (matchedAccounts.isNotEmpty()) {
                        output.isUpdateSelectedAccount.accept(true)
                        output.selectedAccount.accept(Pair(matchedAccounts[0], false))
                        element = fetchConsumptionInfo(ca)
                    }
                } else if (ca.isEmpty() && caList.isNotEmpty()) {
                    output.isUpdateSelectedAccount.accept(true)
                    // Example: with three accounts and a cached index of 1, the second account is
                    // reselected. With the initial -1, or with 5, the first account is chosen.
                    val selectIndex = cacheData.selectAccountIndex
                    if (selectIndex !in caList.indices) {
                        output.selectedAccount.accept(Pair(caList[0], false))
                        element = fetchConsumptionInfo(caList[0].ca ?: "")
                    } else {
                        output.selectedAccount.accept(Pair(caList[selectIndex], false))
                        element = fetchConsumptionInfo(caList[cacheData.selectAccountIndex].ca ?: "")
                    }
                }
            }
        } else {
            output.accountList.accept(emptyList())
        }
        return element
    }

    // Keeps only the articles of the first page that are currently in their display period
    private fun handleMelveNor(pageList: MelveNorPageModelList?) {
        val articles = pageList?.items?.firstOrNull()?.articleList?.toMutableList()
            ?.takeIf { it.isNotEmpty() } ?: ArrayList()
        val iterator = articles.iterator()
        while (iterator.hasNext()) {
            val article = iterator.next()
            // Each article is checked against the current time with its own start and end values;
            // those outside that range are removed in place through the iterator.
            if (!DateUtils.checkNowTimeInRange(article.startDateTime, article.endDateTime)) {
                iterator.remove()
            }
        }
        // Both branches publish, so subscribers always receive a list, possibly empty, and stale
        // articles are replaced.
        if (articles.isNotEmpty()) {
            output.melveNorData.accept(articles)
        } else {
            output.melveNorData.accept(ArrayList())
        }
    }

    // fromHtml turns tags such as <br> into line breaks, so "A<br>B" becomes the lines "A" and
    // "B". Empty pieces left by consecutive breaks are dropped.
    fun parseNoteContent(html: String): List<String> {
        return if (disableHtmlParsing == true) {
            emptyList()
        } else {
            val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            Regex("\n").split(spanned).filter { it.isNotEmpty() }
        }
    }

    // An AMI account also lacks data when currentStartDate is null or empty, while a non-AMI
    // account is judged only by messageType.
    private fun isNotEnoughData(consumption: ProjectedConsumption): Boolean {
        if (consumption.amiFlag == true) {
            val currentStartDate = consumption.currentStartDate
            // Any of these three message types marks missing data, whether or not the account is
            // AMI.
            if (currentStartDate.isNullOrEmpty()
                || consumption.messageType == "A1"
                || consumption.messageType == "NoResult"
                || consumption.messageType == "NoAcceptedData"
            ) {
                return true
            }
        } else if (consumption.messageType == "A1"
            || consumption.messageType == "NoResult"
            || consumption.messageType == "NoAcceptedData"
        ) {
            return true
        }
        return false
    }

}
