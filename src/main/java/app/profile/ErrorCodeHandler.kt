/*
 * Forwards only the first argument, an error code, to the presenter's error-code output.
 */
package app.profile

internal class ErrorCodeHandler(
    private val presenter: PostLoginViewModel,
) : Function2<String, String, Unit> {
    public override fun invoke(p1: String, p2: String) {
        presenter.output.errorCode.accept(p1)
    }
}
