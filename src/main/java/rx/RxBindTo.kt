package rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Subscribes the consumer to the stream (the list views bind their adapters with it). */
fun <T : Any> Observable<T>.bindTo(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** Subscribes the handler to the stream's events. */
fun <T : Any> Observable<T>.handleEvents(consumer: Consumer<in T>): Disposable = subscribe(consumer)
