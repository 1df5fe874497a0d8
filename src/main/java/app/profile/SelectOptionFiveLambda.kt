/*
 * Removes one other email: decrements otherEmailCount first, then publishes RemoveEmailResult for
 * option 5, flagged true when the new count is zero.
 */
package app.profile

internal class SelectOptionFiveLambda(
    private val owner: BillingEmailViewModel2
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEmailViewModel2.decrementOtherEmailCount(owner)
        owner.output.removeEmail.accept(
            BillingEmailViewModel2.RemoveEmailResult(5, owner.otherEmailCount == 0)
        )
    }
}
