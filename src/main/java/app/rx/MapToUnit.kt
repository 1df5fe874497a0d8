package app.rx

import io.reactivex.Observable

// Turns each item into Unit, for triggers where only the arrival counts.
fun <T : Any> Observable<T>.mapToUnit(): Observable<Unit> = map { Unit }
