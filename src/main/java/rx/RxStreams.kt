package rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The stream's events as Unit signals. */
fun <T : Any> Observable<T>.asUnitStream(): Observable<Unit> = map { }

/** Subscribes the consumer (a relay or an adapter's update consumer) to the stream. */
fun <T : Any> Observable<T>.subscribeTo(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Subscribes a handler lambda to the stream's values. */
fun <T : Any> Observable<T>.subscribeWith(handler: (T) -> Any?): Disposable = subscribe { handler(it) }

/** Adds the subscription to the screen's bag. */
fun Disposable.disposeWith(bag: CompositeDisposable): Disposable = apply { bag.add(this) }

/** Only the stream's first event. */
fun <T : Any> Observable<T>.firstOnly(): Observable<T> = take(1)

/** The stream's values as Unit events (a field that passed its validator). */
fun <T : Any> Observable<T>.toValues(): Observable<Unit> = map { }
