/*
 * Spinner and error step for the terms lookup stream, chosen by op. 0 shows the activity indicator
 * and 1 hides it. Other values pass a non-null notification's error to getErrorCode with a
 * FailureRelay.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorRouterLambda(private val owner: TncModel, private val op: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(op) {
            0 -> {
                val show = p1 as Int
                owner.activityIndicator.show()
            }
            1 -> {
                val hide = p1 as Notification<*>
                owner.activityIndicator.hide()
            }
            else -> {
                val notification = p1 as Notification<*>?
                if (notification != null) {
                    notification.error?.getErrorCode(FailureRelay(owner, notification))
                }
            }
        }
    }
}
