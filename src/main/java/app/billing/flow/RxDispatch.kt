package app.billing.flow

import app.rx.RxUtils
import app.subscriptions.ProgressOverlay
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

// flatMap with the shrunk handlers (kind hubs, (Any?) -> Any? lambdas) whose result is an untyped ObservableSource.
// The items are typed Nothing so that the typed handlers further down the chain (X) -> Unit accept them.
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(mapper: Function<in T, *>): Observable<Nothing> =
    flatMap(Function<T, ObservableSource<Nothing>> { mapper.apply(it) as ObservableSource<Nothing> })

@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(mapper: (T) -> Any?): Observable<Nothing> =
    flatMap(Function<T, ObservableSource<Nothing>> { mapper(it) as ObservableSource<Nothing> })

/** getNotifications on a chain of untyped notifications. */
@Suppress("UNCHECKED_CAST")
fun RxUtils.getNotifications(source: Observable<Nothing>): Observable<Nothing> =
    (source as Observable<Notification<Any>>).filter { it.isOnNext }.map { it.value!! } as Observable<Nothing>

/** The handlers read relay values as Optionals (`relay.value.get()`): an empty one throws, as Optional.get() does. */
internal fun <T> T?.get(): T & Any = this!!

/** The overlay as a step of a chain: each item ends the loading it stands for. */
internal fun ProgressOverlay.asConsumer(): Consumer<Any> = Consumer { release() }
internal fun ProgressOverlay.toogleVisibility() = release()

/** Keeps the account list responses that came back OK (code 200). */
internal fun Observable<com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse>.mapOnlyOkResponse() =
    filter { it.code == 200 }

/** getErrorCode for the handlers typed (code, message) -> Unit with a non-null message (a missing one reads ""). */
@JvmName("getErrorCodeNonNull")
internal fun Throwable.getErrorCode(call: (String, String) -> Unit) = getErrorCode { code, msg -> call(code, msg ?: "") }

/** A relay's current value as the handlers read it (`relay.valueRef.get()`). */
internal val <T : Any> com.jakewharton.rxrelay2.BehaviorRelay<T>.valueRef: T? get() = value

/** getErrorCode in the call form of the decompiled handlers: getErrorCode(error, handler). */
internal fun getErrorCode(error: Throwable, call: (String, String) -> Unit) = error.getErrorCode(call)

internal fun ProgressOverlay.startLoading() = acquire()

/** The transaction filter the history screens keep on the user service. */
internal val app.api.UserInfoService2.billingFilter get() = billingSelection
internal val app.api.UserInfoService2.transactionFilter get() = billingSelection
internal fun com.belvavex.clp_revamp.modules.billing.models.BillingFilterModel.setDate(value: String) { date = value }
internal fun com.belvavex.clp_revamp.modules.billing.models.BillingFilterModel.setTransactionType(value: String) { transactionType = value }

/** `s.j(other)`: the filters' shrunk equality check. */
internal fun String.j(other: String) = this == other

// The terms pages by TncLookupLambda's names (the interface names them by page).
internal fun api.ApiService.fetchTncEeus(lang: String) = getEeusAppTnc(lang)
internal fun api.ApiService.fetchTncEeusLanding(lang: String) = getEeusLandingTnc(lang)
internal fun api.ApiService.fetchTncAutoPay(lang: String) = getAutopayTnc(lang)
internal fun api.ApiService.fetchTncConsumption(lang: String) = getConsumptionDownloadTnc(lang)
internal fun api.ApiService.fetchTncProfileCreationInfo(lang: String) = getProfileCreationInfoTnc(lang)
internal fun api.ApiService.fetchTncProfileCreationEbill(lang: String) = getProfileCreationEBillTnc(lang)
internal fun api.ApiService.fetchTncGroupBill(lang: String) = getGroupBillTnc(lang)
internal fun api.ApiService.fetchTnc(lang: String) = getEBillTnc(lang)

/** An account row's selection as the list handlers set it. */
internal var com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel.selected: Boolean
    get() = isSelected == true
    set(value) { isSelected = value }

/** The group bill request the form fills in (GroupBillSubmitAction's name). */
internal var app.api.UserInfoService2.groupBillNextRequest
    get() = groupBillRequest
    set(value) { groupBillRequest = value }

// The print page's two requests (BalanceQueryLambda): the account's balance and its transactions in the period.
internal fun api.ApiService.fetchAccountInfo(ca: String, type: String?, status: String, isGroup: Boolean, userType: String, viewBill: Boolean) =
    getOutstandingBalanceInfo(ca, type.orEmpty(), status, isGroup, userType, viewBill)
internal fun api.ApiService.fetchBalanceHistory(ca: String, fromDate: String?, toDate: String?) =
    getTransactionHistory(ca, fromDate.orEmpty(), toDate.orEmpty())
internal fun app.api.UserInfoService2.currentUserId() = getUserId()

/** Sorts the group bill accounts (the caller hands them in batches of five; the request takes the accounts). */
internal fun api.ApiService.sortGroupBillAccountList(groups: List<List<com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel>>) =
    sortGroupBillAccountListAPI(groups.flatten())
