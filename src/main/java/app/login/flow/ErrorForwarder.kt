/*
 * Forwards the error of a non-null notification to the consolidation view model's error relay;
 * null notifications and those without an error are dropped.
 */
package app.login.flow

import io.reactivex.Notification

class ErrorForwarder(val model: ConsolidateServicesViewModel) : (Notification<*>?) -> Unit {
    override fun invoke(notification: Notification<*>?) {
        if (notification != null) {
            val error = notification.error
            if (error != null) {
                this@ErrorForwarder.model.output.errorRelay.accept(error)
            }
        }
    }
}
