/*
 * Forwards the error of an RxJava Notification to the owner's errors relay; notifications without
 * an error are ignored.
 */
package app.consumption

import io.reactivex.Notification

internal class ErrorConsumer2(private val owner: ConsumptionHistoryViewModel) : (Any?) -> Unit {
    override fun invoke(notification: Any?) {
        (notification as Notification<*>).error
            ?.let { owner.output.errors.accept(it) }
    }
}
