package app.rxutils

import io.reactivex.Observable

/** The request on the io scheduler with results on the main thread, typed as the caller's Observable<Any>. */
fun <T : Any> Observable<T>.asObservable(): Observable<Any> = app.rx.RxUtils.asObservable(this).cast(Any::class.java)
