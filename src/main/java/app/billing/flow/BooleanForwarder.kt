/*
 * Pushes each received boolean onto the terms view model's agreed relay.
 */
package app.billing.flow

class BooleanForwarder(private val parent: TermsAgreementViewModel) : (Boolean) -> Unit {
    override fun invoke(b1: Boolean) {
        val output = parent.output
        output.agreed.accept(b1)
    }
}
