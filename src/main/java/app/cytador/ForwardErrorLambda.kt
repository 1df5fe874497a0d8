/*
 * Forwards only the error notifications to output.errors; value and completion notifications are
 * ignored.
 */
package app.cytador

import io.reactivex.Notification

internal fun EeusCaVerificationViewModel.forwardError() = { notification: Notification<*> ->
    notification.error?.let { output.errors.accept(it) }
}
