/*
 * Sends an error code and message pair to showErrorHandler, with the code parsed to an int and a
 * null message replaced by an empty string.
 */
package app.co2

class RecSubmitErrorCodeHandler(private val owner: RecSubmitViewModel) : (String, String?) -> Unit {
    override fun invoke(p1: String, p2: String?) {
        this.owner.output.showErrorHandler.accept(Pair(Integer.parseInt(p1), p2 ?: ""))
    }
}
