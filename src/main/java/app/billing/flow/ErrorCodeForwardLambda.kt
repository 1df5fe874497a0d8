/*
 * Pushes the first argument, an error code, to output.errorCode and drops the second.
 */
package app.billing.flow

internal class ErrorCodeForwardLambda(
    private val owner: BillExtensionViewModel,
) : (String, String) -> Unit {
    override fun invoke(code: String, ignored: String) {
        owner.output.errorCode.accept(code)
    }
}
