package extensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Subscribes with only an item handler. */
fun <T : Any> Observable<T>.observeResult(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }
