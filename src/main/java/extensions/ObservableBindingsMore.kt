package extensions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Feeds the stream into a relay or consumer. */
fun <T : Any> Observable<T>.bindTo(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Feeds a state (e.g. enabled) into its relay. */
fun <T : Any> Observable<T>.bindState(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Feeds a text into its relay. */
fun Observable<out CharSequence>.bindText(consumer: Consumer<in String>): Disposable = subscribe { consumer.accept(it.toString()) }

fun Disposable.disposedBy(bag: CompositeDisposable): Boolean = bag.add(this)

fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }
