/*
 * Decrements otherEmailCount, then publishes RemoveEmailResult for option 2, whose flag is true
 * only once the count reaches zero.
 */
package app.profile

internal class SelectOptionTwoLambda(
    private val owner: BillingEmailViewModel2
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEmailViewModel2.decrementOtherEmailCount(owner)
        owner.output.removeEmail.accept(
            BillingEmailViewModel2.RemoveEmailResult(2, owner.otherEmailCount == 0)
        )
    }
}
