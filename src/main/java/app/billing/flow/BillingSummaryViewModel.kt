/*
 * Drives a billing summary screen with RxJava. bind subscribes each Input stream to a handler
 * object built around this view model, and those handlers and the load methods push results into
 * the Output relays the view observes. Account lists live in output.acctList and
 * output.showedAcctList and are cut into pages of five by paginate and getPagedList;
 * loadSummaryPage and loadBillBreakdown work on one such page and substitute default error
 * responses when a request fails. Transaction history is requested ten rows at a time:
 * loadTransactionHistory stores the page number before the request, and handleTransactionHistory
 * reads it back to choose between replacing and appending rows. Companion converters map between
 * BillingSummaryCAModel and BillingAccountModel.
 */
package app.billing.flow

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.dialog.QuadTuple
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.rxkotlin.addTo
import app.rx.observeOnMain
import app.rx.elements
import app.rx.RxUtils
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.services.api.Bodys.BillTransactionHistoryReq
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import melvenor.MelveNorInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds the screen state in relays, so any work done after bind reaches the view only through
 * output; the services and the progress overlay are shared by every flow below.
 */
class BillingSummaryViewModel(
    private val apiService: AccountApi,
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    private val clpServiceV2: ApiService,
    melveNorInteractor: MelveNorInteractor,
    val activityIndicator: ProgressOverlay,
    keychainModule: KeychainModule
) : ViewModelDispatcher() {


    /**
     * Only dataSource and isLoading start with a value (an empty list and false), so new
     * subscribers get them at once. The other BehaviorRelays emit nothing until their first accept
     * and then replay their latest value. errors and updatedBillingTagByPage are PublishRelays, so
     * a subscriber that arrives late misses earlier events.
     */
    val output: Output = Output(
        dataSource = BehaviorRelay.createDefault(emptyList()),
        isLoading = BehaviorRelay.createDefault(false),
        filterTransactionType = BehaviorRelay.create(),
        filterDate = BehaviorRelay.create(),
        errors = PublishRelay.create(),
        acctList = BehaviorRelay.create(),
        showedAcctList = BehaviorRelay.create(),
        outstandingAmount = BehaviorRelay.create(),
        searchAddressResult = BehaviorRelay.create(),
        showAccountSelect = BehaviorRelay.create(),
        transactionHistory = BehaviorRelay.create(),
        transactionHistoryPage = BehaviorRelay.create(),
        billingAcctList = BehaviorRelay.create(),
        showMoreBtnVisible = BehaviorRelay.create(),
        updatedBillingTagByPage = PublishRelay.create(),
        checkGroupBillButtonByCa = BehaviorRelay.create(),
        checkViewBillingCa = BehaviorRelay.create(),
        sortedGroupBillingAcctList = BehaviorRelay.create()
    )

    /**
     * Each stream defaults to Observable.empty(), so any input the view leaves unset is simply
     * never fired. loadApis, outstandingSearchClick and viewGroupBillButtonByCa are var, but bind
     * reads them only once, so replacing them after bind has no effect.
     */
    data class Input(
        var loadApis: Observable<String> = Observable.empty(),
        val accountsInit: Observable<Unit> = Observable.empty(),
        val paymentMethodInit: Observable<QuadTuple> = Observable.empty(),
        val searchFields: Observable<String> = Observable.empty(),
        var outstandingSearchClick: Observable<String> = Observable.empty(),
        val clickPrintBtn: Observable<Unit> = Observable.empty(),
        val clickFilterBtn: Observable<Unit> = Observable.empty(),
        val clickSelectSpinner: Observable<Unit> = Observable.empty(),
        val clickShowMore: Observable<Int> = Observable.empty(),
        var viewGroupBillButtonByCa: Observable<Pair<String, String>> = Observable.empty(),
    )

    /**
     * Constructor relays are created by the view model's initializer; the body adds further relays
     * and getter aliases for the payment landing.
     */
    data class Output(
        val dataSource: BehaviorRelay<List<Any>>,
        val isLoading: BehaviorRelay<Boolean>,
        val filterTransactionType: BehaviorRelay<String>,
        val filterDate: BehaviorRelay<String>,
        val errors: PublishRelay<Any>,
        val acctList: BehaviorRelay<List<BillingSummaryCAModel>>,
        val showedAcctList: BehaviorRelay<List<BillingSummaryCAModel>>,
        val outstandingAmount: BehaviorRelay<String>,
        val searchAddressResult: BehaviorRelay<Pair<String, List<BillingSummaryCAModel>>>,
        val showAccountSelect: BehaviorRelay<Unit>,
        val transactionHistory: BehaviorRelay<MutableList<TransactionHistoryModel>>,
        val transactionHistoryPage: BehaviorRelay<Int>,
        val billingAcctList: BehaviorRelay<String>,
        val showMoreBtnVisible: BehaviorRelay<Boolean>,
        val updatedBillingTagByPage: PublishRelay<Unit>,
        val checkGroupBillButtonByCa: BehaviorRelay<String>,
        val checkViewBillingCa: BehaviorRelay<String>,
        val sortedGroupBillingAcctList: BehaviorRelay<Unit>
    )
    {
        // These body relays are not constructor parameters, so equals, hashCode and copy of this
        // data class ignore them, and a copy gets new, unconnected relays.
        val pagedList: BehaviorRelay<Any> = BehaviorRelay.create()
        val listUpdate: PublishRelay<Any> = PublishRelay.create()
        val items: BehaviorRelay<Any> = BehaviorRelay.create()
        val pageIndex: BehaviorRelay<Int> = BehaviorRelay.create()
        /** The group bill check's answer: the payment landing shows its apply link by it. */
        val groupBillButtonResult get() = showGroupBill
        val summaryUpdated: PublishRelay<Any> = PublishRelay.create()
        val accountList: BehaviorRelay<Any> = BehaviorRelay.create()
        val billDetail: BehaviorRelay<Any> = BehaviorRelay.create()
        // The payment landing's names (BillingPaymentScreen and its handlers).
        val cellList get() = dataSource
        val blockingLoading get() = isLoading
        val fetchGroupBill get() = searchAddressResult
        val visibleAccounts get() = showedAcctList
        val accountsState get() = acctList
        val deepLinkResult get() = billDetail
        val currentPage get() = transactionHistoryPage
        // Declared after groupBillButtonResult, but that alias is a getter evaluated on access, so
        // it always sees this relay.
        val showGroupBill: BehaviorRelay<Boolean> = BehaviorRelay.create()
        val updateRowPosition get() = summaryUpdated
        val updateQQ get() = showedAcctList
        val pageLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()
        val updateSelectedRows: PublishRelay<Any> = PublishRelay.create()
        val updatePageAlert: PublishRelay<String> = PublishRelay.create()
    }

    val pendingItems = ArrayList<Any>()

    /**
     * Searched by ca in loadTransactionHistory; if no entry matches the selected account, the
     * history request is sent with an empty account list.
     */
    val billingAccounts = ArrayList<BillingAccountModel>()

    var hasInitialized = false

    /**
     * Adds every subscription to disposeBag. Calling bind twice with the same input therefore
     * subscribes each stream twice, and clearing the bag stops all of them.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {

        // ── Load all billing APIs ──
        input.loadApis
            .doOnNext { activityIndicator.show() }
            .flatMap(BillingAccountListLoader(this))
            .doFinally { activityIndicator.hide() }
            .map(BillingAccountListMapper)
            .map(BillingAccountListMerger(this))
            .subscribe(BillingAccountListHandler2(this, disposeBag))
            .addTo(disposeBag)

        // ── Show-more / pagination ──
        input.clickShowMore
            .subscribeBy(onNext = RetryEnquiryHandler(this, disposeBag))
            .addTo(disposeBag)

        // ── Search outstanding accounts ──
        input.outstandingSearchClick
            .subscribeBy(onNext = SearchKeyHandler(this))
            .addTo(disposeBag)

        // ── Filter button ──
        input.clickFilterBtn
            .subscribeBy(onNext = FilterNavigationHandler(this))
            .addTo(disposeBag)

        // ── Print selected accounts ──
        input.clickPrintBtn
            .subscribeBy(onNext = PrintSelectAccountOnClick(this))
            .addTo(disposeBag)

        // ── Account selection / dropdown update ──
        input.clickSelectSpinner
            .subscribeBy(onNext = ListUpdateOnClick(this))
            .addTo(disposeBag)

        // ── Group bill button tags loading ──
        input.viewGroupBillButtonByCa
            .doOnNext { activityIndicator.show() }
            .flatMap(GroupBillButtonRequestMapper(this))
            .elements()
            .doFinally { activityIndicator.hide() }
            .observeOnMain()
            .subscribeBy(onNext = GroupBillButtonResultHandler(this))
            .addTo(disposeBag)
    }

    /**
     * Returns without doing anything until acctList has a value. Supplement-info rows on the page
     * are skipped, and when no rows remain a default response carrying ErrorCode.ServiceError is
     * emitted instead of making a request.
     */
    fun loadSummaryPage(page: Int, disposeBag: CompositeDisposable) {
        val baList = output.acctList.value ?: return

        val currentPageAcctList = baList.paginate(page)
        val accountsToLoad = currentPageAcctList
            .filterNot { it.isSupplementInfo }.map { toBillingAccount(it) }.toMutableList()
        // Passed to OutstandingBalancePageLambda as the number of accounts being requested for
        // this page.
        val missed = accountsToLoad.size
        val defaultBillingSummaryResponse: BillingSummaryResponse =
            BillingSummaryResponse(ErrorCode.ServiceError.code.toInt(), BillingSummaryModel(), "")

        val privateSource = if (accountsToLoad.isEmpty()) {
            Observable.just(defaultBillingSummaryResponse)
        } else {
            Observable.just(Unit)
                .flatMap(
                    OutstandingBalancePageLambda(
                        missed,
                        this,
                        accountsToLoad
                    )
                )
                .onErrorReturn(SummaryErrorFallback(defaultBillingSummaryResponse))
                .flatMap(BillingFlowMapper(this))
                .onErrorReturn(
                    SummaryFlatMapFallback(
                        defaultBillingSummaryResponse
                    )
                )

        }

        // BillingSummaryMerger gets the page number and the full list captured above, so a later
        // change to acctList does not affect this merge.
        privateSource
            .subscribe(BillingSummaryMerger(page, this, baList))
            .addTo(disposeBag)
    }

    fun loadBillBreakdown(page: Int, disposeBag: CompositeDisposable) {
        val baList = output.acctList.value ?: return
        val currentPageAcctList = baList.paginate(page)

        // Rows in amended or estimated status are left out. A null ca or printDoc becomes an empty
        // string, so each remaining row yields exactly one request pair.
        val caPrintDocList = currentPageAcctList
            .filter { it.isLoadAmendedStatus.not() && it.isLoadEstimatedStatus.not() }
            .map { (it.ca ?: "") to (it.printDoc ?: "") }

        // With no pairs, an empty list is emitted directly and the BREAKDOWN_TAGS step is skipped;
        // otherwise both branches must end in the same type for the map below.
        val breakdownTags = if (caPrintDocList.isEmpty()) {
            Observable.just(ArrayList<BillingBreakdownResponse>())
        } else {
            caPrintDocList.map { (ca, printDoc) ->
                val defaultBillingBreakdownResponse =
                    BillingBreakdownResponse(ErrorCode.ServiceError.code.toInt(), null, null)

                // Each pair gets its own chain with its own fallback, so one failed breakdown
                // turns into a ServiceError response instead of cancelling the other pairs.
                Observable.just(Unit)
                    .flatMap(NullSubscribeHandler(printDoc, ca, this))
                    .flatMap(ApiResponseCastMapper(ca))
                    .onErrorReturn(SubscriptionFallbackLambda(defaultBillingBreakdownResponse))
            }.let {
                // toList waits until every per-pair observable completes and then emits one list.
                // Because flatMap merges the inner sources, the list follows completion order,
                // which need not match page order.
                Observable.fromIterable(it)
                    .flatMap(BillingErrorMapper.SUBSCRIBE_IO)
                    .toList()
                    .toObservable()
            }
                .flatMap(BillingErrorMapper.BREAKDOWN_TAGS)
        }

        // PaginatedAccountMapLambda receives the same page slice used to build the requests, so
        // results can be matched back to the rows of this page.
        breakdownTags
            .map(PaginatedAccountMapLambda(currentPageAcctList))
            .subscribe(EmitValueAction(this, page))
            .addTo(disposeBag)
    }

    /**
     * Five rows per page, with page counted from 1. For example, with 12 accounts page 2 returns
     * indices 5 to 9 and page 3 returns 10 to 11. A list of five or fewer rows is returned whole
     * whatever the page, and an unset relay yields an empty list.
     */
    fun getPagedList(page: Int): List<BillingSummaryCAModel> {
        val showedAcctList = output.showedAcctList.value ?: return ArrayList()
        return if (showedAcctList.size > 5) {
            if (showedAcctList.size > page * 5) {
                showedAcctList.subList((page - 1) * 5, page * 5)
            } else {
                showedAcctList.subList((page - 1) * 5, showedAcctList.size)
            }
        } else {
            showedAcctList
        }
    }

    /**
     * The page is stored first because handleTransactionHistory reads transactionHistoryPage to
     * decide whether to replace or append. Changing this order would make a response apply to the
     * previous page number.
     */
    fun loadTransactionHistory(page: Int, disposeBag: CompositeDisposable) {
        output.transactionHistoryPage.accept(page)

        var sCA = userInfoService.billingSelection.selectedAcct?.ca
        if (sCA.isNullOrEmpty()) {
            sCA = ""
        }

        // With no selected account, the history is cleared, the show-more button is hidden, and no
        // request is sent.
        if (sCA.isEmpty()) {
            output.transactionHistory.accept(ArrayList())
            output.showMoreBtnVisible.accept(false)
            return
        }
        val targetAcct = billingAccounts.find { acct -> acct.ca == sCA }
        val tmpBaList = ArrayList<BillingAccountModel>()
        if (targetAcct != null) tmpBaList.add(targetAcct)

        // Requests ten rows per page. A missing date or transaction type is sent as an empty
        // string.
        val req = BillTransactionHistoryReq(
            page,
            10,
            tmpBaList,
            userInfoService.billingSelection.date ?: "",
            userInfoService.billingSelection.transactionType ?: ""
        )

        //根據讀取到的歷史記錄結果來決定更新 showMoreBtnVisible 的可見性
        Observable.just(Unit)
            .doOnNext { activityIndicator.show() }
            .flatMap(
                TransactionHistoryFetcher(
                    this,
                    req
                )
            )
            .doOnNext { activityIndicator.hide() }
            .doOnNext(
                ErrorHandler3(
                    this
                )
            )
            .observeOnMain()
            .subscribeBy(
                onNext = { handleTransactionHistory(this, it) }
            )
            .addTo(disposeBag)
    }

    fun downloadBill(
        disposeBag: CompositeDisposable,
        ca: String,
        printDoc: String,
        tranDate: String
    ) {

        // 確保文件名稱是 pdf 檔案
        val fileName = if (printDoc.endsWith(".pdf").not()) {
            printDoc + ".pdf"
        } else {
            printDoc
        }

        // The overlay is shown on the calling thread. activityIndicator.asConsumer is then run on
        // each result, before DownloadBillErrorLambda sees it.
        Observable.just(Unit)
            .doOnNext { activityIndicator.show() }
            .flatMap(DownloadBillLambda(this, ca, fileName, tranDate))
            .doOnNext(activityIndicator.asConsumer())
            .doOnNext(DownloadBillErrorLambda(this))
            .let { RxUtils.getNotifications(it) }
            .observeOnMain()
            .subscribe(ShowPdfLambda(this, printDoc, ca, tranDate))
            .addTo(disposeBag)
    }

    // 過濾掉一定根據搜尋過濾掉所有項目的情況
    fun searchAccounts(searchKey: String) {
        // An empty key always publishes an empty result paired with that key, instead of the full
        // list.
        if (searchKey.isNotEmpty()) {
            // Matches addresses case-insensitively, so "road" matches "12 ROAD". Accounts with a
            // null address never match. If acctList has no value, the result is null and an empty
            // list is published.
            val acctList = output.acctList.value?.filter {
                it.address?.contains(searchKey, ignoreCase = true) == true
            }

            val searchAddressResult = output.searchAddressResult
            if (!acctList.isNullOrEmpty()) {
                searchAddressResult.accept(searchKey to acctList.toMutableList())
            } else {
                searchAddressResult.accept(searchKey to arrayListOf())
            }
        } else {
            output.searchAddressResult.accept(searchKey to arrayListOf())
        }
    }

    /**
     * Instance overload so callers holding the view model need not pass it in.
     */
    fun handleTransactionHistory(result: TransactionHistoryResponse) = handleTransactionHistory(this, result)

    companion object {
        // Copies field by field. The positional null leaves the constructor parameter that follows
        // address unset, since BillingSummaryCAModel supplies no value for it.
        fun toBillingAccount(billingSummaryCAModel: BillingSummaryCAModel): BillingAccountModel {
            return BillingAccountModel(
                category = billingSummaryCAModel.category,
                ca = billingSummaryCAModel.ca,
                isIDVerified = billingSummaryCAModel.isIDVerified,
                type = billingSummaryCAModel.type,
                idType = billingSummaryCAModel.idType,
                idNumber = billingSummaryCAModel.idNumber,
                status = billingSummaryCAModel.status,
                address = billingSummaryCAModel.address,
                null,
                isGroup = billingSummaryCAModel.isGroup,
                printDoc = billingSummaryCAModel.printDoc,
                validFrom = billingSummaryCAModel.validFrom,
                validTo = billingSummaryCAModel.validTo,
                totalDeposit = billingSummaryCAModel.totalDeposit,
                firstBillDate = billingSummaryCAModel.firstBillDate,
                lastBillAmount = billingSummaryCAModel.lastBillAmount,
                dunningAmount = billingSummaryCAModel.dunningAmount,
                overDueIndicator = billingSummaryCAModel.overDueIndicator,
                paymentMethod = billingSummaryCAModel.paymentMethod,
                qrCode = billingSummaryCAModel.qrCode,
                parentCa = billingSummaryCAModel.parentCa,
                moveOutDate = billingSummaryCAModel.moveOutDate,
                showInactive = billingSummaryCAModel.showInactive,
                bannerCategory = billingSummaryCAModel.bannerCategory,
                messageType = billingSummaryCAModel.messageType,
                payButtonIndicator = billingSummaryCAModel.payButtonIndicator,
                depositDueDate = billingSummaryCAModel.depositDueDate,
                nextDueDate = billingSummaryCAModel.nextDueDate
            )
        }

        // Null isIDVerified, idType and idNumber become empty strings. A value that passes through
        // toBillingAccount and back therefore comes out with "" where it had null.
        fun toSummaryCa(billingAccountModel: BillingAccountModel): BillingSummaryCAModel {
            return BillingSummaryCAModel(
                category = billingAccountModel.category,
                ca = billingAccountModel.ca,
                type = billingAccountModel.type,
                status = billingAccountModel.status,
                address = billingAccountModel.address,
                isIDVerified = billingAccountModel.isIDVerified ?: "",
                idType = billingAccountModel.idType ?: "",
                idNumber = billingAccountModel.idNumber ?: "",
                printDoc = billingAccountModel.printDoc,
                isGroup = billingAccountModel.isGroup,
                validFrom = billingAccountModel.validFrom,
                validTo = billingAccountModel.validTo,
                totalDeposit = billingAccountModel.totalDeposit,
                firstBillDate = billingAccountModel.firstBillDate,
                lastBillAmount = billingAccountModel.lastBillAmount,
                dunningAmount = billingAccountModel.dunningAmount,
                overDueIndicator = billingAccountModel.overDueIndicator,
                paymentMethod = billingAccountModel.paymentMethod,
                qrCode = billingAccountModel.qrCode,
                parentCa = billingAccountModel.parentCa,
                moveOutDate = billingAccountModel.moveOutDate,
                showInactive = billingAccountModel.showInactive,
                bannerCategory = billingAccountModel.bannerCategory,
                messageType = billingAccountModel.messageType,
                payButtonIndicator = billingAccountModel.payButtonIndicator,
                depositDueDate = billingAccountModel.depositDueDate,
                nextDueDate = billingAccountModel.nextDueDate
            )
        }

        // Same five-row slicing as getPagedList: with 7 items, page 1 gives indices 0 to 4 and
        // page 2 gives 5 to 6. Lists of five or fewer items are returned unchanged, and the
        // ArrayList created first is never used for the result.
        private fun <T> List<T>.paginate(page: Int): List<T> {
            return ArrayList<T>().let { result ->
                this.takeIf { it.size > 5 }?.let {
                    it.takeIf { it.size > page * 5 }?.subList((page - 1) * 5, page * 5)
                        ?: it.subList((page - 1) * 5, it.size)
                } ?: this
            }
        }


        // Marks the first transaction of each year and the last transaction of each month.
        fun handleTransactionHistory(vm: BillingSummaryViewModel, result: TransactionHistoryResponse) {
            val output = vm.output
            // Only code 200 is treated as success; any other code goes to the fallback at the end.
            result.takeIf { it.code == 200 }
                ?.let { total ->
                    val totalSize = result.data?.totalSize
                    val page: Int? = output.transactionHistoryPage.value
                    // Page 1 replaces the list with a new mutable copy. Later pages append in
                    // place to the list already held by the relay, so nothing is emitted until the
                    // final accept.
                    if (page == 1) {
                        output.transactionHistory.accept(
                            result.data?.transactions
                                ?.toMutableList()
                                ?: ArrayList()
                        )
                    } else {
                        result.data?.transactions?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            output.transactionHistory.value
                                ?.addAll(it)
                        }
                    }

                    // For example, with totalSize 25 the button stays visible after pages 1 and 2
                    // (10 and 20 rows) and is hidden once 25 rows are held. A null totalSize never
                    // equals a size, so the button then stays visible.
                    output.showMoreBtnVisible.accept(
                        totalSize != output.transactionHistory.value?.size
                    )

                    // Takes the first four characters of tranDate as the year and the next two as
                    // the month, so "20240315" gives year "2024" and month "03". Distinct values
                    // are kept in first-seen order.
                    val recentYears = ArrayList<String>()
                    output.transactionHistory.value?.forEach {
                        it.tranDate?.substring(0, 4)?.takeIf {
                            recentYears.contains(it).not()
                        }?.let { it1 -> recentYears.add(it1) }
                    }

                    // For each year, the first matching row gets showYear. The single-row and
                    // multi-row branches both set index 0.
                    recentYears.forEach { year ->
                        (output.transactionHistory.value?.filter {
                            it.tranDate?.contains(year)==true
                        })?.let { s ->
                            if (s.size == 1) {
                                s[0].showYear = true
                            } else {
                                s.forEachIndexed { index, billingTagModel ->
                                    if (index == 0) {
                                        billingTagModel.showYear = true
                                    }
                                }
                            }
                            val months = ArrayList<String>()
                            s.map { it.tranDate?.substring(4, 6) }
                                .forEach { item->
                                    item.takeIf { months.contains(it).not() }
                                        ?.let { it1 -> months.add(it1) }
                                }

                            // Within a year, the last row of each month gets showBlueLine, judged
                            // by list order rather than by date. The flags are only ever set to
                            // true here.
                            months.forEach { month ->
                                s.filter { it.tranDate?.substring(4, 6)==month}
                                    .let { monthFit ->
                                        if (monthFit.size == 1) {
                                            monthFit[0].showBlueLine = true
                                        } else {
                                            monthFit.forEachIndexed { index, billingTagModel ->
                                                if (index == monthFit.size - 1) {
                                                    billingTagModel.showBlueLine = true
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                    }

                    // Re-accepting the same list instance notifies subscribers of the rows
                    // appended and the flags changed above.
                    output.transactionHistory.accept(
                        output.transactionHistory.value ?: ArrayList()
                    )

                }
                ?: let {
                    // On a failed response only page 1 clears the list; a failure while loading a
                    // later page keeps the rows already shown.
                    val page: Int? = output.transactionHistoryPage.value
                    if (page == 1) {
                        output.transactionHistory.accept(ArrayList())
                    }
                }
        }
    }
    /**
     * Exposes the private clpServiceV2 under another name for code outside this class.
     */
    val clpService get() = clpServiceV2
}
