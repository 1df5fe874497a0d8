/*
 * Drives the PPS payment flow for one customer account. A pending transaction is tracked by a
 * start time kept in the keychain preferences. The auto-pay check, the bank-details load and the
 * payment enquiry each run as an Rx chain that hands its results to handler objects built with
 * this view model. Each chain passes through io2Main before its subscriber and is added to the
 * caller's CompositeDisposable, so disposing that bag cancels it. onPaymentResult resets the
 * stored time, which makes isTransactionPending false for that account afterwards.
 */
package app.billing.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import billing.callbacks.ApiResponseAction
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.PPSEnquiryReq
import app.relay.EventRelay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import movein.flow.ActionLambda
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.keychain.KeychainModule
import app.rx.subscribeOnIo as asApiObservable
import app.rx.disposedBy
import app.rx.elements
import com.belvavex.clp_revamp.modules.billing.models.PPSEnquiryResponse
import app.rx.applySchedulers as io2Main

class PpsPaymentViewModel(
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay,
    val keychainModule: KeychainModule
) : ViewModelDispatcher() {
    /**
     * Reads the time stored under PPS_TRANSACTION_TIMESTAMP plus the account id. keychainModule
     * must be a KeychainModuleUtils or the cast throws. An Int or Long preference comes back as a
     * Long, and any other value, null included, gives 0, which callers treat as no transaction.
     */
    fun getTransactionTimestamp(ca: String): Long {
        val key = "PPS_TRANSACTION_TIMESTAMP".plus(ca)
        var timestamp: Long = 0
        when (val savedTimestamp = (keychainModule as KeychainModuleUtils).getPreference(key)) {
            is Int -> timestamp = savedTimestamp.toLong()
            is Long -> timestamp = savedTimestamp
        }
        return timestamp
    }

    // A transaction stays pending for three minutes after it was started
    fun isTransactionPending(ca: String): Boolean {
        // A stored 0 is never pending. Example: a stored 1,000,000 and a clock at 1,170,000 give
        // 170,000 < 180,000, so it is pending. At 1,180,000 the difference equals the limit and it
        // is not.
        return getTransactionTimestamp(ca) > 0 && System.currentTimeMillis() - getTransactionTimestamp(
            ca
        ) < 180000L
    }

    /**
     * Acts only while a time is stored for ca, so a second result for the same account is ignored
     * once the first has reset it. It zeroes the time and clears the saved reference first. It
     * then pushes a default-constructed PayBillResultAPPResponse on ppsPayResult and navigates to
     * the result page with the given reference and result.
     */
    fun onPaymentResult(ca: String, referenceNo: String, result: PayBillResultAPPResponse) {
        if (getTransactionTimestamp(ca) > 0){
            val keychain = keychainModule as KeychainModuleUtils
            keychain.putPreference(0L, "PPS_TRANSACTION_TIMESTAMP".plus(ca))
            keychain.putPreference("", "PPS_TRANSACTION_REFERENCE_NO".plus(ca))
            this.output.ppsPayResult.accept(PayBillResultAPPResponse())
            router.navigateTo(
                MainRoute.PayBillResult(
                    referenceNo,
                    result
                )
            )
        }
    }

    /**
     * Only these ten relays are passed in, and the other Output relays take their defaults.
     */
    val output = Output(
        bankInfo = UiHelpers.newStringRelay("create(...)"),
        bankDetailsError = UiHelpers.newStringRelay("create(...)"),
        filterTransactionType = UiHelpers.newStringRelay("create(...)"),
        errors = UiHelpers.newStringRelay("create(...)"),
        showErrorHandler = UiHelpers.newStringRelay("create(...)"),
        data = UiHelpers.newStringRelay("create(...)"),
        linkToPay = UiHelpers.newStringRelay("create(...)"),
        linkToPPS = UiHelpers.newStringRelay("create(...)"),
        ppsPayResult = UiHelpers.newStringRelay("create(...)"),
        accountName = UiHelpers.newStringRelay("create(...)")
    )

    /**
     * Reports the auto-pay check for ca to call. PpsRequestSource(ca, this) picks the auto-pay
     * mode by argument order alone. That mode's result arrives materialized, so a failed request
     * comes through as a notification.
     */
    fun startPpsCheck(ca: String, disposeBag: CompositeDisposable, call: (Boolean) -> Unit) {
        Observable.just(1)
            .flatMap(PpsRequestSource(ca, this))
            .doOnNext(ApiResponseAction(1, call as (Any?) -> Unit))
            .let { @Suppress("UNCHECKED_CAST") (it as Observable<io.reactivex.Notification<Any>>).elements() }
            .io2Main()
            .subscribeBy(
                onNext = ApiResponseAction(this, call as (Any?) -> Unit)
            )
            .disposedBy(disposeBag)
    }

    /**
     * Loads the bank details for ca and firstName. One emission starts the request built by
     * ActionLambda, ResponseCheckFunction in mode 0 sees the response before the io2Main hop, and
     * BankInfoHandler receives it afterwards. loadAccountName calls this under another name.
     */
    fun submitPpsDetails(ca: String, firstName: String, disposeBag: CompositeDisposable) {
        Observable.just(1)
            .flatMap(ActionLambda(this, ca, firstName, 2))
            .doOnNext(ResponseCheckFunction(this, 0))
            .io2Main()
            .subscribeBy(
                onNext = BankInfoHandler(this)
            )
            .disposedBy(disposeBag)
    }

    fun enquirePayment(referenceNo: String, showIndicator: Boolean, disposeBag: CompositeDisposable) {
        val showLoading = activityIndicator
        // The overlay is acquired only when showIndicator is true.
        if (showIndicator) {
            showLoading.acquire()
        }
        // Materialized, so EnquiryResultHandler sees failures as notifications before elements()
        // unwraps them.
        clpServiceV2.enquirePps(PPSEnquiryReq(referenceNo, "www.google.com"))
            .asApiObservable()
            .materialize()
            .doOnNext(EnquiryResultHandler(this))
            .elements()
            .io2Main()
            .filter { ResponseCheckFunction(this, 1)(it) as Boolean }
            .flatMap(CompletedTransactionHandler(this) as (PPSEnquiryResponse) -> Observable<Nothing>)
            .doOnNext(ActionConsumer(showLoading, 1))
            .io2Main()
            .subscribeBy(
                onNext = PayBillResultConsumer(this)
            )
            .disposedBy(disposeBag)
    }

    /**
     * Streams the screen binds before the view model uses them. Each defaults to an empty
     * Observable, so an unbound button never fires.
     */
    data class Input(
        var initData: Observable<String> = Observable.empty(),
        var clickFPSBtn: Observable<Unit> = Observable.empty(),
        var clickPPSBtn: Observable<Pair<String, String>> = Observable.empty(),
        var clickBackBtn: Observable<Unit> = Observable.empty(),
        var clickAliPayHKBtn: Observable<Unit> = Observable.empty(),
        var clickWechatPayHKBtn: Observable<Unit> = Observable.empty(),
        var clickSetupAutoPay: Observable<Unit> = Observable.empty()
    )
    {
        /** The pay bill screen's names of the buttons. */
        var clickFpsBtn: Observable<Unit>
            get() = clickFPSBtn
            set(value) { clickFPSBtn = value }
        /**
         * Each alias reads and writes its matching constructor property, so setting either name
         * replaces the same stream.
         */
        var clickPpsBtn: Observable<Pair<String, String>>
            get() = clickPPSBtn
            set(value) { clickPPSBtn = value }
        var clickAliPayHkBtn: Observable<Unit>
            get() = clickAliPayHKBtn
            set(value) { clickAliPayHKBtn = value }
        var clickWechatPayHkBtn: Observable<Unit>
            get() = clickWechatPayHKBtn
            set(value) { clickWechatPayHKBtn = value }
    }

    /**
     * summaryCa is a BehaviorRelay, so a subscriber that arrives late still gets the latest
     * account summary.
     */
    data class Output(
        val bankInfo: EventRelay<Any>,
        val bankDetailsError: EventRelay<Any>,
        val filterTransactionType: EventRelay<Any>,
        val errors: EventRelay<Any>,
        val showErrorHandler: EventRelay<Any>,
        val data: EventRelay<Any>,
        val linkToPay: EventRelay<Any>,
        val linkToPPS: EventRelay<Any>,
        val ppsPayResult: EventRelay<Any>,
        val accountName: EventRelay<Any>,
        val paymentMethod: EventRelay<Any> = UiHelpers.newStringRelay("create(...)"),
        val errorSignal: EventRelay<Any> = UiHelpers.newStringRelay("create(...)"),
        val errorCode: EventRelay<Any> = UiHelpers.newStringRelay("create(...)"),
        val showError: EventRelay<Any> = UiHelpers.newStringRelay("create(...)"),
        val summaryCa: BehaviorRelay<BillingSummaryCAModel> = BehaviorRelay.create(),
    ) {
        /** The pay bill screen's names: the account summary, the payment app link. */
        val paymentStatus get() = onData
        /**
         * Only casts the reference and converts no values, so a non-String pushed into
         * paymentMethod fails where a reader takes it as a String.
         */
        @Suppress("UNCHECKED_CAST")
        val paymentAppUrl get() = paymentMethod as EventRelay<String>
        /**
         * Each Output keeps its own stored relay here, unlike the getter aliases around it.
         */
        val onError: EventRelay<Any> = UiHelpers.newStringRelay("create(...)")
        /**
         * paymentStatus, onData and billingSummary all return the one summaryCa relay.
         */
        val onData get() = summaryCa
        val payBillResult: EventRelay<Any> = UiHelpers.newStringRelay("create(...)")
        val billingSummary get() = summaryCa
        /** Told when the pay-bill page has handed the payment to a payment app (PaymentAppLauncher). */
        val finishedCallback: EventRelay<Any> = UiHelpers.newStringRelay("create(...)")
        // The names the move-out refund step reads: the bank account kept, its error, the holder name.
        val accountInfo: EventRelay<Any> get() = bankInfo
        val accountError: EventRelay<Any> get() = bankDetailsError
        /**
         * Returns the accountName relay, so the refund step's loading name and the account holder
         * name are the same stream.
         */
        val accountLoading: EventRelay<Any> get() = accountName
    }
    /**
     * The same object as output, under a second name.
     */
    val outputs: Output get() = output
    /** Loads the bank account kept for [ca] (the refund step's name for submitPpsDetails). */
    fun loadAccountName(ca: String, firstName: String, disposeBag: CompositeDisposable) = submitPpsDetails(ca, firstName, disposeBag)
    /**
     * clpService and apiService both return clpServiceV2, and progressOverlay returns
     * activityIndicator, so they share state with the chains above.
     */
    val clpService get() = clpServiceV2
    // The names PaymentAppLauncher reads (PPS reference-id request).
    val progressOverlay get() = activityIndicator
    val apiService get() = clpServiceV2
}

/** The PPS order request under the launcher's name. */
fun ApiService.getReferenceId(request: com.belvavex.clp_revamp.modules.services.api.Bodys.GetReferenceIdReq) = getPpsReferenceId(request)
