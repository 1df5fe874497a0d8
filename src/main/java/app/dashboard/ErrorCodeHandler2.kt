/*
 * Passes each error code to the owner's errorCode output and drops the second string.
 */
package app.dashboard

class ErrorCodeHandler2(
    private val owner: FitViewModel,
) : (String, String) -> Unit {

    override fun invoke(code: String, ignored: String) {
        owner.output.errorCode.accept(code)
    }
}
