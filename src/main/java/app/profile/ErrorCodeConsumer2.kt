/*
 * Callback for getErrorCode that publishes only the code; the message is dropped.
 */
package app.profile

class ErrorCodeConsumer2(
    private val viewModel: PostLoginViewModel
) : Function2<String, String, Unit> {

    override fun invoke(code: String, message: String) {
        viewModel.output.errorCode.accept(code)
    }
}
