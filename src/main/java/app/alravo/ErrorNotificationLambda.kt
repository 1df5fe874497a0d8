/*
 * Serves as several Rx callbacks, picked by kind. Kinds 0 and 2 build the identity-status or
 * move-out-status request with the shared schedulers and materialize it into notifications. Any
 * other kind reads a Notification, forwards its error code and then releases the activity
 * indicator.
 */
package app.alravo

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorNotificationLambda(private val owner: RefundRouteHandler,
                              private val kind: Int)
    : Function1<Any, Any> {
    override fun invoke(activationPeriod: Any): Any = when (kind) {
        0 -> RxUtils.applySchedulers(owner.clpService.checkMoveInIdentityStatus()).materialize()
        1 -> {
            // The cast throws if a non-Notification value reaches this branch. The indicator is
            // released whether or not an error is present.
            val error = (activationPeriod as Notification<Any?>).error
            if (error != null) {
                error.getErrorCode { code, _ ->
                    owner.outputs.showErrorCode.accept(code)
                }
            }
            owner.activityIndicator.release()
            Unit
        }
        2 -> RxUtils.applySchedulers(owner.clpService.checkMoveOutStatus()).materialize()
        else -> {
            val error = (activationPeriod as Notification<Any?>).error
            if (error != null) {
                error.getErrorCode { code, _ ->
                    owner.outputs.showErrorCode.accept(code)
                }
            }
            owner.activityIndicator.release()
            Unit
        }
    }
}
