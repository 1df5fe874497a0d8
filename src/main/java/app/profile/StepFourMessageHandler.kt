/*
 * Forwards each received string to the owner's email update, tagged as step 4.
 */
package app.profile

internal class StepFourMessageHandler(
    private val owner: BillingEmailViewModel2,
) : Function1<String, Unit> {
    public override fun invoke(p1: String) {
        owner.updateEmail(4, p1)
    }
}
