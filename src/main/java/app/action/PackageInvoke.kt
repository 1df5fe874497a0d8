package app.action

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode as clpErrorCode

/**
 * The dispatchers of this package hand their untyped value to the typed lambda the kind names; the
 * lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** The error code and message of a failure for handlers that take the message as a String ("" when absent). */
internal fun Throwable.getErrorCode(call: (String, String) -> Unit) =
    clpErrorCode { code: String, message: String? -> call(code, message ?: "") }

/** The profile request of the bill breakdown (the flag is the old API's cache switch; the profile is always fetched). */
internal fun api.ApiService.getProfile(cached: Boolean) = getProfileInfo()

internal fun app.subscriptions.ProgressOverlay.hideLoading() = release()

/** Whether the edge-case codes hold the given error code (its number). */
internal operator fun List<Int>.contains(code: com.belvavex.clp_revamp.modules.common.ErrorCode): Boolean = contains(code.code.toInt())

// The bill breakdown requests under the names BillDataLoader uses: the account's e-bill email info,
// the profile (the insights of the account holder), the breakdown itself, and the page's view event.
internal fun api.ApiService.fetchBillingAccount(accountNumber: String) = getEmailInfo(accountNumber)
internal fun api.ApiService.fetchInsights() = getProfileInfo()
internal fun api.ApiService.fetchBreakdown(accountNumber: String) =
    getBillBreakdown(com.belvavex.clp_revamp.modules.services.api.Bodys.GetBillBreakdownReq("N", accountNumber))
internal fun api.ApiService.trackEvent(eventName: String): io.reactivex.Observable<Unit> =
    io.reactivex.Observable.fromCallable { app.analytics.AnalyticsReporter.report(eventName) }

/** The breakdown's loaded parts into the view model: kind 2 the profile, any other kind the e-bill email info. */
internal class BillBreakdownSideEffect(private val owner: BillBreakdownViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == null) return
        if (kind == 2) owner.output.profileModelResponse.accept(value) else owner.output.emailInfoModel.accept(value)
    }
}

/** Both requests' latest results as a pair. */
internal fun <A : Any, B : Any> app.rx.RxUtils.combineToPair(a: io.reactivex.Observable<A>, b: io.reactivex.Observable<B>) = combine(a, b)

/** The bill's PDF (TriplePresenterAction's name for the billing view model's download). */
internal fun app.billing.flow.BillingViewModel.fetchBill(disposeBag: io.reactivex.disposables.CompositeDisposable, ca: String, printDoc: String, date: String) =
    downloadBill(disposeBag, ca, printDoc, date)
