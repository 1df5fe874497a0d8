/*
 * Acts on the host by kind: 0 shows the activity indicator, 1 hides it, and any other kind reads
 * the value as a Notification.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class NotificationHandler2(val kind: Int, val host: ChangeBillDateViewModel) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> host.activityIndicator.show()
            1 -> host.activityIndicator.hide()
            else -> (value as Notification<*>).error?.let {
                // Only the error code reaches the error output; the second value is dropped.
                it.getErrorCode { code, _ ->
                    host.output.onError.accept(code)
                }
            }
        }
    }
}
