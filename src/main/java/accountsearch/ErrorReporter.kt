/*
 * Takes the throwable out of an Rx Notification and publishes it to errors. Notifications without
 * an error publish nothing.
 */
package accountsearch

import io.reactivex.Notification

class ErrorReporter(val controller: NotificationSettingsViewModel) :Function1<Any,Unit>{
    override fun invoke(p: Any) {
        val error = (p as Notification<*>).error
        error?.let { controller.output.errors.accept(it) }

    }
}
