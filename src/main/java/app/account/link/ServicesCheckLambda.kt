/*
 * Two stateless callbacks that take untyped input: one reports a Notification's error through
 * getErrorCode, the other tests for account data.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import io.reactivex.Notification
import kotlin.jvm.internal.Lambda

object ErrorCheck : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // The cast throws ClassCastException for anything but a Notification, null included.
        val response = it as Notification<*>
        val error = response.error
        if (error != null) error.getErrorCode(NoOpBiConsumer)
    }
}

object ServicesCheck : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // Returns a Boolean, true when data has at least one entry.
        val response = it as MyServicesCaResponse
        return response.data.isNotEmpty()
    }
}
