/*
 * Sends the error code to owner.output.errorCode and drops the message.
 */
package app.billing.flow

class ErrorCodeConsumer2(private val owner: PpsPaymentViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        owner.output.errorCode.accept(code)
    }
}
