/*
 * Pairs an error code with its message and emits the pair on the account filter's errors relay.
 */
package app.billing.flow

class ErrorCodeMessageCallback(val owner: AccountFilterViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        this.owner.output.errors.accept(Pair(code, message))
    }
}
