/*
 * Takes the throwable out of an error notification and passes its code to CachePresenter's
 * errorCode relay.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/**
 * Null notifications and notifications without an error are ignored silently.
 */
internal class CacheErrorNotificationHandler(private val presenter: CachePresenter) : (io.reactivex.Notification<*>?) -> Unit {
    override fun invoke(notification: io.reactivex.Notification<*>?) {
        if (notification != null) {
            // Only onError notifications carry a throwable, so value and completion notifications
            // skip the lookup.
            val error = notification.getError()
            if (error != null) {
                error.getErrorCode(CacheErrorCodeConsumer(presenter))
            }
        }
    }
}
