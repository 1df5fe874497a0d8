/*
 * For a notification that carries an error, extracts its error code and passes it, together with
 * the notification, to ConsolidateErrorHandler; other notifications are ignored.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorCodeDispatcher(val model: ConsolidateServicesViewModel) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        val error = notification.error
        if (error != null) {
            error.getErrorCode(ConsolidateErrorHandler(model, notification))
        }
    }
}
