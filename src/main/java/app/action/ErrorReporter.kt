/*
 * Publishes a failure to the errors output, then stops the activity indicator.
 */
package app.action

internal class ErrorReporter(val `this$0`: BillBreakdownViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        `this$0`.output.errors.accept(it)
        `this$0`.activityIndicator.stop()
    }

}
