/*
 * Routes delayed-action scheduling to ActionHost, so every ConsumerWrapper subtype shares one
 * timeout mechanism while adding its own scope and login-handler behaviour.
 */
package app.android.dispatch

import app.coroutine.ActionHost
import app.coroutine.AppCoroutineScope
import app.coroutine.DelayedAction
import app.coroutine.MobileNumberLoginHandler
import app.coroutine.ViewCallback
import kotlin.coroutines.CoroutineContext

internal sealed class ConsumerWrapper : AppCoroutineScope(), MobileNumberLoginHandler {
    override fun invokeOnTimeout(timeMillis: Long, block: DelayedAction, context: CoroutineContext): ViewCallback {
        return ActionHost.invokeOnTimeout(timeMillis, block, context)
    }
}
