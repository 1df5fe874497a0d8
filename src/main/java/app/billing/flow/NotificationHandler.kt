/*
 * Runs one of the bill extension model's stream side effects, chosen by kind. Kinds 0 and 3 start
 * the progress overlay, and 1 and 4 end it. Kind 2 and any other kind read the error from a
 * Notification and pass it to getErrorCode, with ErrorCodeForwardLambda for kind 2 and
 * CodeResultHandler otherwise.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class NotificationHandler(val owner: BillExtensionViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> this.owner.activityIndicator.startLoading()
            1 -> this.owner.activityIndicator.endLoading()
            2 -> {
                // A null argument, or a notification without an error, does nothing. A non-null
                // argument that is not a Notification makes the cast throw.
                val notification = p1 as Notification<*>?
                if (notification != null) {
                    notification.getError()?.getErrorCode(ErrorCodeForwardLambda(this.owner))
                }
            }
            3 -> this.owner.activityIndicator.startLoading()
            4 -> this.owner.activityIndicator.endLoading()
            else -> {
                val notification = p1 as Notification<*>?
                if (notification != null) {
                    notification.getError()?.getErrorCode(CodeResultHandler(this.owner))
                }
            }
        }
    }
}
