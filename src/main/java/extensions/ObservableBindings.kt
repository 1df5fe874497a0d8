package extensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Subscribes the consumer to the stream. */
fun <T : Any> Observable<T>.bind(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Hands every item to the handler (impression trackers take the items as their own type). */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.tapOnce(handler: Function1<*, *>): Disposable = subscribe { (handler as (Any?) -> Any?)(it) }

/** The stream as a signal: each item becomes Unit. */
fun Observable<*>.unsafeCast(): Observable<Unit> = map { Unit }
