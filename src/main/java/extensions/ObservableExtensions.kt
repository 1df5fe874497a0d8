package extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Subscribes with only an item handler. */
fun <T : Any> Observable<T>.observeResult(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

/** Runs the source on the io scheduler. */
fun <T : Any> Observable<T>.ioSchedule(): Observable<T> = subscribeOn(Schedulers.io())

/** Delivers the items on the main thread. */
fun <T : Any> Observable<T>.uiSchedule(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
