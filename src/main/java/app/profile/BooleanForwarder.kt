/*
 * Republishes each incoming Boolean unchanged as the billing view model's submit-enabled state.
 */
package app.profile

class BooleanForwarder(
    private val owner: BillingEmailViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        owner.output.submitEnable.accept(p1)
    }
}
