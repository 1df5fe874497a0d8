/*
 * Only error notifications carry a throwable, which goes to errors; value and completion
 * notifications are ignored.
 */
package app.co2

import io.reactivex.Notification

class ErrorNotificationHandler(private val owner: RecSubmitViewModel) : (Notification<*>) -> Unit {
    override fun invoke(p1: Notification<*>) {
        val err: Throwable? = p1.getError()
        if (err != null) {
            this.owner.output.errors.accept(err)
            return
        }
    }
}
