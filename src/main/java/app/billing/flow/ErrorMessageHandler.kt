/*
 * Passes a throwable's message, which may be null, to the host's error output.
 */
package app.billing.flow

class ErrorMessageHandler(val host: GroupBillViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        host.output.onError.accept(throwable.message)
    }
}
