/*
 * Acts only on notifications that carry no value, meaning errors or completion, and hands any
 * error to getErrorCode with a LoginByIdErrorCodeHandler.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorNotificationHandler(val owner: LoginByIdViewModel) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        if (notification.value == null) {
            notification.error?.let { it.getErrorCode(LoginByIdErrorCodeHandler(owner)) }
        }
    }
}
