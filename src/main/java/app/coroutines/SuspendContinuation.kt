/*
 * Resumes BiometricBindingHandler.execute as a coroutine step: invokeSuspend stores the incoming
 * result, sets the top bit of label while keeping its lower bits, then re-enters execute with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes BiometricBindingHandler.execute.
class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return BiometricBindingHandler.execute(null, this)
    }
}
