package app.billing.flow

import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/**
 * The bill date request's side steps on SelfSelectedBillDateScreen: kind 0 starts the loading, 1 ends it, 2 passes a
 * failed request's error code to showErrorHandler.
 */
class ChangeBillDateSteps(private val owner: ChangeBillDateViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.activityIndicator.acquire()
            1 -> owner.activityIndicator.release()
            else -> (p1 as Notification<*>).error?.getErrorCode { code, _ -> owner.output.showErrorHandler.accept(code) }
        }
    }
}

/** Back on SelfSelectedBillDateScreen: leaves the page. */
class ChangeBillDateBackHandler(private val owner: ChangeBillDateViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.router.pop()
    }
}
