/*
 * Forwards each received string to the owner's email update, tagged as step 2.
 */
package app.profile

internal class StepTwoMessageHandler(
    private val owner: BillingEmailViewModel2,
) : Function1<String, Unit> {
    public override fun invoke(p1: String) {
        owner.updateEmail(2, p1)
    }
}
