/*
 * Decrements otherEmailCount, then publishes RemoveEmailResult for option 4; e.g. count 1 becomes
 * 0 and the flag is true.
 */
package app.profile

internal class SelectOptionFourLambda(
    private val owner: BillingEmailViewModel2
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEmailViewModel2.decrementOtherEmailCount(owner)
        owner.output.removeEmail.accept(
            BillingEmailViewModel2.RemoveEmailResult(4, owner.otherEmailCount == 0)
        )
    }
}
