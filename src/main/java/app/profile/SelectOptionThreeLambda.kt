/*
 * Decrements otherEmailCount before publishing RemoveEmailResult for option 3, so the flag
 * reflects the count after removal.
 */
package app.profile

internal class SelectOptionThreeLambda(
    private val owner: BillingEmailViewModel2
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEmailViewModel2.decrementOtherEmailCount(owner)
        owner.output.removeEmail.accept(
            BillingEmailViewModel2.RemoveEmailResult(3, owner.otherEmailCount == 0)
        )
    }
}
