/*
 * Forwards the first string to the owner's errorCode output and ignores the second.
 */
package app.profile

internal class ErrorCodeLambda(
    private val owner: LoginOtpCoordinator
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        owner.output.errorCode.accept(p1)
    }
}
