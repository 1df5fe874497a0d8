package app.rx

import io.reactivex.Observable

/** Passes each value on as a bare signal (Unit). */
fun <T : Any> Observable<T>.flatRx(): Observable<Unit> = map { Unit }
