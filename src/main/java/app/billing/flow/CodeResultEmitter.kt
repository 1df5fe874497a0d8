/*
 * Reports any received code as a validation failure for its CA number; the second argument is
 * ignored.
 */
package app.billing.flow

class CodeResultEmitter(
    private val owner: CaValidationViewModel,
    private val caNumber: String
) : Function2<String, String, Unit> {

    override fun invoke(code: String, param: String) {
        owner.output.failure.accept(Pair(code, caNumber))
    }
}
