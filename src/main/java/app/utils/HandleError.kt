package app.utils

import io.reactivex.Observable

/**
 * A failed request ends the stream quietly: the subscriber gets only the responses that arrived.
 */
fun <T : Any> Observable<T>.toHandleError(): Observable<T> =
    materialize().filter { it.isOnNext }.map { it.value!! }
