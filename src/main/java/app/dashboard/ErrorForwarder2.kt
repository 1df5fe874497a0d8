/*
 * Pushes a notification's error, if it has one, to the owner's error output; notifications without
 * an error emit nothing.
 */
package app.dashboard

import io.reactivex.Notification

class ErrorForwarder2(
    private val owner: FitViewModel,
) : (Notification<*>) -> Unit {

    override fun invoke(results: Notification<*>) {
        results.error?.let(owner.output.error::accept)
    }
}
