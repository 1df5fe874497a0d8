/*
 * Passes each emitted boolean unchanged into the checkAutoPayRegistered output.
 */
package app.action

internal class BooleanForwarder(val `this$0`: BillBreakdownViewModel) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        `this$0`.output.checkAutoPayRegistered.accept(it)
    }
}
