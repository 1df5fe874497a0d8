/*
 * Passes the first string to the code relay and ignores the second.
 */
package app.billing.flow

class CodeResultLambda(private val parent: TermsAgreementViewModel) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        parent.output.code.accept(p1)
    }
}
