/*
 * Forwards only the error code to the bill breakdown presenter's errorMessage stream.
 */
package app.action

class ErrorCodeConsumer(private val presenter: BillBreakdownViewModel) : (String, String) -> Unit {
    public override operator fun invoke(errorCode: String, responseBody: String) {
        presenter!!.output!!.errorMessage!!.accept(errorCode)
    }
}
