/*
 * Small stream helpers: notificationErrorCode passes only an error notification's throwable to
 * getErrorCode and discards the code; moveInDateData unwraps a response's data; ignoreError drops
 * throwables.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.movein.models.MoveInDateResponse
import io.reactivex.Notification

val notificationErrorCode: (Notification<*>) -> Unit = {
    it.error?.getErrorCode(noOpStringPairAction)
}

val moveInDateData = { response: MoveInDateResponse -> response.data }

val ignoreError: (Throwable) -> Unit = { }

/** A handler of a request notification (FunctionAdapter2 kind 5). */
typealias NotificationErrorHandler = (io.reactivex.Notification<*>) -> Unit
