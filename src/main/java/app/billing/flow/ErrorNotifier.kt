package app.billing.flow

/**
 * getErrorCode callback that ignores the code and message and pushes the notification's own error,
 * if any, to the errors output.
 */
internal class ErrorNotifier(
    private val viewModel: FpsPaymentViewModel,
    private val notification: io.reactivex.Notification<*>,
) : (String, String) -> Unit {

    override fun invoke(code: String, message: String) {
        notification.error?.let { viewModel.output.errors.accept(it) }
    }
}
