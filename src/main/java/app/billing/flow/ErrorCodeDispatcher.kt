/*
 * Sends the error held in a Notification to getErrorCode. The callback is chosen by the branch
 * fixed at construction: 0 uses ErrorNotifier, and any other value uses ErrorCallback. Both
 * callbacks get the view model and the same notification.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

internal class ErrorCodeDispatcher(
    private val viewModel: FpsPaymentViewModel,
    private val branch: Int,
) : (io.reactivex.Notification<*>) -> Unit {

    override fun invoke(notification: io.reactivex.Notification<*>) {
        when (branch) {
            0 -> {
                val error = notification.getError()
                // Value and completion notifications carry no error and are skipped.
                if (error != null) {
                    getErrorCode(error, ErrorNotifier(viewModel, notification))
                }
            }
            else -> {
                val error = notification.getError()
                if (error != null) {
                    getErrorCode(error, ErrorCallback(viewModel, notification))
                }
            }
        }
    }
}
