package app.electricity.bp

import app.profile.callbacks.ActionFunction
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Observable

/**
 * A request step of ActionFunction (kinds 21 and 23: BP status check, BP add service) as a
 * flatMap stage. The response type is the handler's at the end of the chain.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(step: ActionFunction): Observable<Notification<Nothing>> =
    flatMap { step(it) as Observable<Notification<Nothing>> }

/** The error emitters of this package take the message as non-null; a missing one is "". */
fun Throwable.getErrorCode(call: Function2<String, String, Unit>) =
    getErrorCode { code: String, message: String? -> call(code, message ?: "") }
