/*
 * On any list value, sends the owner's isPageIndexInvalid flag to the prev button relay.
 */
package app.consumption

internal class ListForwarder(private val owner: ConsumptionHistoryViewModel) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        // Enable/disable prev button
        owner.output.prevButtonEnabled.accept(owner.isPageIndexInvalid)
    }
}
