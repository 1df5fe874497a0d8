package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The first value only. */
fun <T : Any> Observable<T>.firstOnly(): Observable<T> = take(1)

/** Feeds the stream to the consumer (subscribe). */
fun <T : Any> Observable<T>.pairWith(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Keeps the subscription in the bag. */
fun Disposable.onEventBy(bag: CompositeDisposable): Boolean = bag.add(this)

/** Subscribes with the value handler only. */
fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }
