/*
 * Forwards an error code and message as one pair to the owner's errors relay.
 */
package app.billing.flow

import kotlin.Pair

class AccountFilterErrorForwarder(private val owner: AccountFilterViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        owner.output.errors.accept(Pair(code, message));
    }
}
