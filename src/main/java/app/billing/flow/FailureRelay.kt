package app.billing.flow

import io.reactivex.Notification

/**
 * Ignores both strings; sends the held notification's error to the errors relay.
 */
class FailureRelay(private val parent: PrintBillModel, private val notification: Notification<*>) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        val output = parent.output
        notification.error?.let { output.errors.accept(it) }
    }
}

/** The same error step for the terms page (ErrorRouterLambda): the failed notification's error goes to TncModel's errors. */
fun FailureRelay(parent: TncModel, notification: Notification<*>): (String, String) -> Unit =
    { _, _ -> notification.error?.let { parent.output.errors.accept(it) } }
