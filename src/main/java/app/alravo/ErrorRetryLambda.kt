/*
 * Kind 0 ignores its argument and returns the AlraVo status check, passed through applySchedulers
 * and materialized into Notifications; any other kind reports an error.
 */
package app.alravo

import app.rx.applySchedulers as asSafe
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorRetryLambda(private val owner: MoveInSummaryViewModel, private val kind: Int) : (Any) -> (Any) {
    override fun invoke(status: Any): Any = when (kind) {
        0 -> owner.clpServiceV2.checkAlraVoStatus().asSafe().materialize()
        else -> {
            (status as Notification<*>).error?.let { it.getErrorCode { code, _ -> owner.output.showErrorHandler.accept(code) } }
            Unit
        }
    }
}
