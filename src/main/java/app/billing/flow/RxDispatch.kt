package app.billing.flow

import app.rx.RxUtils
import app.subscriptions.ProgressOverlay
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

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

/** The handlers read relay values as Optionals (`relay.value.get()`); a nullable value is its own reading. */
internal fun <T> T?.get(): T? = this

/** The overlay as a step of a chain: each item ends the loading it stands for. */
internal fun ProgressOverlay.asConsumer(): Consumer<Any> = Consumer { release() }
internal fun ProgressOverlay.toogleVisibility() = release()

/** Keeps the account list responses that came back OK (code 200). */
internal fun Observable<com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse>.mapOnlyOkResponse() =
    filter { it.code == 200 }
