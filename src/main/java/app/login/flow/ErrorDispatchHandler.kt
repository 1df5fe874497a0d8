/*
 * For a Notification carrying an error, passes the error to getErrorCode with a callback chosen by
 * kind: 0 selects ErrorCodeMessageAcceptor, any other value selects ErrorCodeMessageForwarder.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

import io.reactivex.Notification

class ErrorDispatchHandler(
    private val owner: ResendOtpViewModel,
    private val kind: Int
) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        val error = notification.error
        // Value and completion notifications have no error and produce nothing.
        if (error != null) {
            when (kind) {
                0 -> error.getErrorCode(ErrorCodeMessageAcceptor(owner))
                else -> error.getErrorCode(ErrorCodeMessageForwarder(owner))
            }
        }
    }
}
